/*
 * Feeds the not-joined member list into its own adapter whenever the view model emits a finished
 * state, while the fragment is started.
 */
package cn.jalroren.axchat.ui.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt.ConferenceState

internal suspend fun BottomMembersFragment.collectUnInMembers() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    memberViewModel.unInUser.collect {
        // Other states are skipped, so the previous list stays visible.
        when (it) {
            is ConferenceState.Finished -> {
                unInMemberListAdapter.data = it.list
                unInMemberListAdapter.notifyDataSetChanged()
            }
            else->{}
        }
    }
}
