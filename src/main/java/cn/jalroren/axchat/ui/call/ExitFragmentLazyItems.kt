/*
 * Supplies the rows of the exit sheet's LazyColumn: a title, an 8 dp gap and three full-width
 * buttons with rounded corners. Because it is a Function1 over LazyListScope, an instance is
 * passed directly as LazyColumn content and runs whenever the list builds its items. Each button
 * goes through the fragment to its activity-scoped MemberViewModelKt, and each click handler ends
 * with dismissExitDialog.
 */
package cn.jalroren.axchat.ui.call

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ExitFragmentLazyItems(
    private val fragment: ExitFragment
) : Function1<LazyListScope, Unit> {
    /**
     * The items have no keys, so the list identifies them by their position in this order.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Text(text = "退出会议")
        }
        scope.item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        scope.item {
            TextButton(
                onClick = {
                    with(fragment) {
                        // Leaving runs first with the host activity, then dismissExitDialog;
                        // requireActivity throws IllegalStateException if the fragment is detached
                        // at the time of the click.
                        memberViewModelKt.leaveRoom(requireActivity())
                        memberViewModelKt.dismissExitDialog()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text(text = "离开会议")
            }
        }
        scope.item {
            TextButton(
                onClick = {
                    with(fragment) {
                        // Same order as the leave button, but calls finishMeeting instead of
                        // leaveRoom.
                        memberViewModelKt.finishMeeting(requireActivity())
                        memberViewModelKt.dismissExitDialog()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text(text = "结束会议")
            }
        }
        scope.item {
            TextButton(
                onClick = { with(fragment) { memberViewModelKt.dismissExitDialog() } },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.textButtonColors(containerColor = Color.Gray)
            ) {
                Text(text = "取消")
            }
        }
    }
}
