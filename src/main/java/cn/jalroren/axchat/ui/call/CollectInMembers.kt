/*
 * Pushes each finished in-member list from the view model into its adapter, for as long as the
 * fragment stays started.
 */
package cn.jalroren.axchat.ui.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt.ConferenceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 收集收到的群成员列表刷新请求
 */
internal suspend fun BottomMembersFragment.collectInMembers() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    memberViewModel.inUser.collect {
        // The adapter and its views are touched only on the main thread.
        withContext(Dispatchers.Main){
            // Only a finished state carries a list; any other state leaves the rows already shown
            // unchanged.
            when (it) {
                is ConferenceState.Finished -> {
                    inMemberListAdapter.data = it.list
                    inMemberListAdapter.notifyDataSetChanged()
                }
                else->{}
            }
        }
    }
}
