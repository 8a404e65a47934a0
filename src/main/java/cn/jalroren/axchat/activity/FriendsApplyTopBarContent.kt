/*
 * Wraps the title row in a full-width ConstraintLayout and passes that layout's scope to
 * FriendsApplyConstraintContent, which creates and places the back button and title.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

class FriendsApplyTopBarContent(private val activity: FriendsApplyActivity) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth()
        ConstraintLayout(modifier) {
            FriendsApplyConstraintContent(this, activity)()
        }
    }
}
