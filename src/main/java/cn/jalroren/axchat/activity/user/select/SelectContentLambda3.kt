/*
 * Renders SummaryScreen as a navigation destination. It hands over the captured view model,
 * excluded items, and navigation and selection callbacks, plus a selector UI state obtained
 * through selectContentLambda0.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/**
 * 选择内容界面 NavHost 配置
 */
internal class SelectContentLambda3(private val selectUserViewModel: SelectUserViewModel, private val excludeUsers: List<SelectItem>, private val navigateTo: (String, String) -> Unit, private val onSelect: (SelectItem, List<SelectItem>) -> Unit, private val selectorDelegate: State<SelectListUiState>) {
    @Composable
    operator fun invoke(`$this$composable`: AnimatedContentScope, it: NavBackStackEntry) {
        // selectContentLambda0 receives the State holder and is called again on every composition
        // of this destination. Its result becomes selectorUiState, while the other arguments are
        // the unchanged constructor values.
        SummaryScreen(
            selectUserViewModel = selectUserViewModel,
            selectorUiState = selectContentLambda0(selectorDelegate),
            excludeUsers = excludeUsers,
            navigateTo = navigateTo,
            onSelect = onSelect
        )
    }
}
