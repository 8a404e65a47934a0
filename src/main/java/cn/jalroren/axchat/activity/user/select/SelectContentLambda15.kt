/*
 * Renders ArchitectureScreen as the content of a navigation destination. It forwards the view
 * model it was built with, and navigation and selection events leave through the captured
 * navigateTo and onSelect callbacks.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * 选择内容界面 NavHost 配置
 */
internal class SelectContentLambda15(private val selectUserViewModel: SelectUserViewModel, private val navigateTo: (String, String) -> Unit, private val onSelect: (SelectItem, List<SelectItem>) -> Unit) {
    @Composable
    operator fun invoke(`$this$composable`: AnimatedContentScope, nav: NavBackStackEntry) {
        ArchitectureScreen(
            selectUserViewModel = selectUserViewModel,
            navigateTo = navigateTo,
            onSelect = onSelect
        )
    }
}
