/*
 * Registers the user-selection screens as destinations on a Compose navigation graph.
 * SelectNavGraph is itself a function of NavGraphBuilder, so it can be passed wherever a
 * graph-building lambda is expected, and invoking it adds seven composable routes. Each route is a
 * NavScreens id followed by path placeholders for its arguments. The same view model, exclusion
 * list, navigation callback and selection callback are handed to the screens that use them, while
 * list contents arrive as Compose State holders owned by the caller.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Keeps no state beyond its constructor arguments, which the registered destinations capture, so
 * their lifetime is set by whoever builds this object.
 */
class SelectNavGraph(

    private val selectUserViewModel: SelectUserViewModel,
    private val excludeUsers: List<SelectItem>,
    private val navigateTo: (String, String) -> Unit,
    private val onSelect: (SelectItem, List<SelectItem>) -> Unit,
    private val selector: State<SelectListUiState>,
    private val friendListUIState: State<SelectListUiState>,
    private val groupListUIState: State<SelectListUiState>

) : (NavGraphBuilder) -> Unit {
    /**
     * Each call below adds one destination whose route pattern must match the strings that
     * navigateTo produces, for example an id followed by a single name segment for most screens.
     */
    override fun invoke(navHost: NavGraphBuilder) {

        navHost.composable(
            route = NavScreens.SummaryScreen.id + "/{name}",
            arguments = NavScreens.SummaryScreen.argument,
            enterTransition = summaryEnter,
            exitTransition = summaryExit,
            content = summaryContent(
                selectUserViewModel = selectUserViewModel,
                excludeUsers = excludeUsers,
                navigateTo = navigateTo,
                onSelect = onSelect,
                selector = selector,
            )
        )

        // friendListUIState.value is read inside the content lambda, so the friend screen
        // recomposes when the caller updates that State, whereas reading it outside the lambda
        // would capture only the first value.
        navHost.composable(
            route = NavScreens.FriendScreen.id + "/{name}",
            arguments = NavScreens.FriendScreen.argument,
            enterTransition = friendEnter,
            exitTransition = friendExit,
            content = {
                FriendsScreen(
                    selectUserViewModel = selectUserViewModel,
                    listUIState = friendListUIState.value,
                    onSelect = onSelect
                )
            }
        )

        // Zero-millisecond fades make this screen appear and disappear instantly. The id segment
        // is required: when it is absent, error() throws IllegalStateException instead of opening
        // a group with no id, and the name segment is not read here.
        navHost.composable(
            route = NavScreens.GroupDetailScreen.id + "/{id}/{name}",
            arguments = NavScreens.GroupDetailScreen.argument,
            enterTransition = {
                fadeIn(tween(0))
            },
            exitTransition = {
                fadeOut(tween(0))
            },
            content = { navBackStackEntry ->
                GroupDetailScreen(
                    navBackStackEntry.arguments?.getString("id") ?: error("id不能为空"),
                    selectUserViewModel,
                    excludeUsers,
                    onSelect
                )
            }
        )

        navHost.composable(
            route = NavScreens.ArchitectureDetailScreen.id + "/{id}/{name}",
            arguments = NavScreens.ArchitectureDetailScreen.argument,
            enterTransition = architectureDetailEnter,
            exitTransition = architectureDetailExit,
            content = architectureDetailContent(
                selectUserViewModel = selectUserViewModel,
                excludeUsers = excludeUsers,
                navigateTo = navigateTo,
                onSelect = onSelect,
            )
        )

        navHost.composable(
            route = NavScreens.ArchitectureScreen.id + "/{name}",
            arguments = NavScreens.ArchitectureScreen.argument,
            enterTransition = architectureEnter,
            exitTransition = architectureExit,
            content = architectureContent(
                selectUserViewModel = selectUserViewModel,
                navigateTo = navigateTo,
                onSelect = onSelect,
            )
        )

        // Unlike the friend screen, this passes the State holder itself, so reading the current
        // value is left to groupContent.
        navHost.composable(
            route = NavScreens.GroupScreen.id + "/{name}",
            arguments = NavScreens.GroupScreen.argument,
            enterTransition = groupEnter,
            exitTransition = groupExit,
            content = groupContent(
                selectUserViewModel = selectUserViewModel,
                navigateTo = navigateTo,
                onSelect = onSelect,
                listUIState = groupListUIState,
            )
        )

        // The search route puts the {value} segment before {name}, so callers must build the path
        // in that order.
        navHost.composable(
            route = NavScreens.SearchScreen.id + "/{value}/{name}",
            arguments = NavScreens.SearchScreen.argument,
            enterTransition = searchEnter,
            exitTransition = searchExit,
            content = searchContent(
                selectUserViewModel = selectUserViewModel,
                excludeUsers = excludeUsers,
                onSelect = onSelect,
            )
        )

    }
}
