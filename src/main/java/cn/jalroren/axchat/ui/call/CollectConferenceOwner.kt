/*
 * Mirrors the view model's conference-owner flag into the in-member list adapter, restarting
 * collection whenever the fragment returns to started.
 */
package cn.jalroren.axchat.ui.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BottomMembersFragment.collectConferenceOwner() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    memberViewModel.isConferenceOwner.collect {
        inMemberListAdapter.isConferenceOwner = it
        // Redraws every row, since the flag is adapter-wide rather than per item.
        inMemberListAdapter.notifyDataSetChanged()
    }
}
