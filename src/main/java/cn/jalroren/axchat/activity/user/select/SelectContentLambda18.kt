/*
 * Renders GroupScreen as a navigation destination. It passes along the captured view model and
 * callbacks, together with a group value derived from the groupListUiState holder.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/**
 * 选择内容界面 NavHost 配置
 */
internal class SelectContentLambda18(private val selectUserViewModel: SelectUserViewModel, private val navigateTo: (String, String) -> Unit, private val onSelect: (SelectItem, List<SelectItem>) -> Unit, private val groupListUiState: State<SelectListUiState>) {
    @Composable
    operator fun invoke(`$this$composable`: AnimatedContentScope, nav: NavBackStackEntry) {
        // The State object itself is handed to selectContentLambda10, and the call is repeated
        // each time this destination composes. Its result becomes the group argument.
        val group = selectContentLambda10(groupListUiState)
        GroupScreen(
            selectUserViewModel = selectUserViewModel,
            group = group,
            navigateTo = navigateTo,
            onSelect = onSelect
        )
    }
}
