/*
 * Handles a navigation selection. It stores the index in AppRepository, hides the soft keyboard
 * when a controller exists, and then asks the main view model to switch to the item.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.platform.SoftwareKeyboardController
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.repo.AppRepository

internal class TranslationHandler(
    private val imeManager: SoftwareKeyboardController?,
    private val mainActivity: MainActivityKt
) : (Int, NavItem) -> Unit {
    override fun invoke(index: Int, item: NavItem) {
        AppRepository.setCurrentMainViewIndex(index)
        imeManager?.hide()
        mainActivity.mainViewModel.translation(mainActivity, item)
    }
}
