/*
 * Builds a bottom sheet dialog on the given activity that shows the user search screen, closes
 * itself when that screen's callback fires, hands back presses to the caller's handler, and pins
 * the sheet once it reaches the expanded state.
 */
package cn.jalroren.axchat.bottomsheet

import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.components.remember.SearchUserByKeyScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import torrirex.baseBottomDialog
import torrirex.onBackPressed
import torrirex.onState
import torrirex.pinned
import torrirex.setContent

fun searchFriendBottomDialog(
    activity: BaseActivity,
    height: Int = 0,
    onBackPressed: BaseBottomDialog.() -> Unit = {}
): BaseBottomDialog = activity.baseBottomDialog(height, true) {
    setContent {
        SearchUserByKeyScreen(this) {
            // The label picks the dialog from baseBottomDialog as the receiver of close, not
            // whatever this means in the nearer lambda.
            this@baseBottomDialog.close()
        }
    }
    onBackPressed {
        // Runs the caller's handler with this dialog as receiver; the default handler does
        // nothing.
        onBackPressed(this)
    }

    onState { baseBottomDialog, state ->
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            // Only the expanded state pins the sheet; other states are ignored.
            baseBottomDialog.pinned()
        }
    }
}
