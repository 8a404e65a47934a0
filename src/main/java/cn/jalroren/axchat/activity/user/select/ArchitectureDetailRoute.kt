/*
 * Adapts a navigation back-stack entry into the architecture detail screen: the view model,
 * excluded users and callbacks are captured once at construction, and each composition reads the
 * entry's id argument and forwards everything to ArchitectureDetailScreen.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class ArchitectureDetailRoute(
    private val selectUserViewModel: SelectUserViewModel,
    private val excludeUsers: List<SelectItem>,
    private val navigateTo: (String, String) -> Unit,
    private val onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // If the arguments bundle is null or lacks an "id" string, error throws
        // IllegalStateException, so the destination must always be navigated to with an id.
        val arg = navBackStackEntry.arguments?.getString("id") ?: error("参数不能为空")
        ArchitectureDetailScreen(
            selectUserViewModel,
            arg,
            excludeUsers,
            navigateTo,
            onSelect
        )
    }
}
