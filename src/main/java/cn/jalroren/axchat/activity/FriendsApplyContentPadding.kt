/*
 * Adapts a Compose State holding friend-apply data into the Scaffold content slot, passing the
 * current value to the activity's FriendsApplyScreen on each composition.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel

internal class FriendsApplyContentPadding(private val activity: FriendsApplyActivity, private val context: Context, private val appliesDelegate: State< FriendsApplyViewModel.FriendsApplyState>) :
    @Composable (PaddingValues) -> Unit {
    @Composable()
    public override fun invoke(paddingValues: PaddingValues): Unit {
        // Only the top and bottom insets are applied, so any start and end padding from the
        // Scaffold is ignored; reading appliesDelegate.value during composition makes the screen
        // recompose when that state changes.
        return activity.FriendsApplyScreen(

            modifier = Modifier.fillMaxSize().padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding()),
            context = context,
            friendsApplyState = appliesDelegate.value
        )
    }


}
