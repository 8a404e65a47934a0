/*
 * Builds the selection screen's top bar, whose back action depends on navigation depth. At the
 * root route (router with one entry), a non-zero selection count opens the exit dialog instead of
 * leaving the screen. On deeper routes the nested screen is popped, and the code falls back to
 * onBack when nothing can be popped.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import cn.jalroren.axchat.R

internal class SelectContentTopBarAction(
    private val title: String,
    private val selectUserViewModel: SelectUserViewModel,
    private val selectCount: Int,
    private val onBack: () -> Unit,
    private val navController: NavHostController,
    private val keyboard: SoftwareKeyboardController?,
    private val showExistDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val handledTitle = if (title.isBlank()) stringResource(R.string.select_users) else title
        TopBar({
            if (selectUserViewModel.router.size == 1){
                if (selectCount != 0) {
                    showExistDialog.value = true
                    // Returning here also skips the keyboard hide below, because the screen stays
                    // open behind the dialog.
                    return@TopBar
                }
                onBack()
            }else{
                if (!navController.popBackStack()) {
                    onBack()
                }
            }
            keyboard?.hide()
        }, handledTitle)
    }
}
