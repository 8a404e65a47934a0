/*
 * Each content factory builds its route object once, when the factory is called, and returns a
 * composable lambda that only forwards its AnimatedContentScope receiver and the back-stack entry
 * to that object. List states are passed down as State rather than read here. The read then
 * happens inside the destination's composition, so a list change recomposes only that page.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder

// The transitions and destination contents of SelectNavGraph, one enter/exit/content triple a
// route, each built from its route class of this package.

internal val summaryEnter = SummaryEnterTransition
/**
 * Objects are singletons, so each val holds the same instance on every read and no transition is
 * rebuilt.
 */
internal val summaryExit = SelectContentLambda2
internal val friendEnter = SelectContentLambda4
internal val friendExit = SelectContentLambda5
/**
 * Both are zero-length fades, so moving to or from a department page switches at once.
 */
internal val architectureDetailEnter = ArchitectureDetailEnterTransition
internal val architectureDetailExit = ArchitectureDetailExitTransition
internal val architectureEnter = ArchitectureEnterTransition
internal val architectureExit = SelectContentLambda14
internal val groupEnter = SelectContentLambda16
internal val groupExit = SelectContentLambda17
internal val searchEnter = SelectContentLambda19
internal val searchExit = SelectContentLambda20

internal fun summaryContent(
    selectUserViewModel: SelectUserViewModel,
    excludeUsers: List<SelectItem>,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit,
    selector: State<SelectListUiState>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val route = SelectContentLambda3(selectUserViewModel, excludeUsers, navigateTo, onSelect, selector)
    // Inside the returned lambda, this is the AnimatedContentScope receiver.
    return { route(this, it) }
}

internal fun architectureDetailContent(
    selectUserViewModel: SelectUserViewModel,
    excludeUsers: List<SelectItem>,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    // ArchitectureDetailRoute reads a string "id" argument and throws during composition without
    // it, so the destination using this content must declare one.
    val route = ArchitectureDetailRoute(selectUserViewModel, excludeUsers, navigateTo, onSelect)
    return { route(this, it) }
}

internal fun architectureContent(
    selectUserViewModel: SelectUserViewModel,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val route = SelectContentLambda15(selectUserViewModel, navigateTo, onSelect)
    return { route(this, it) }
}

internal fun groupContent(
    selectUserViewModel: SelectUserViewModel,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit,
    listUIState: State<SelectListUiState>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val route = SelectContentLambda18(selectUserViewModel, navigateTo, onSelect, listUIState)
    return { route(this, it) }
}

internal fun searchContent(
    selectUserViewModel: SelectUserViewModel,
    excludeUsers: List<SelectItem>,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val route = SelectContentLambda21(selectUserViewModel, excludeUsers, onSelect)
    return { route(this, it) }
}

/** Reads the summary filter list where SelectContentLambda3 composes. */
internal fun selectContentLambda0(selector: State<SelectListUiState>): SelectListUiState = selector.value

/** Reads the group list where SelectContentLambda18 composes. */
internal fun selectContentLambda10(groupList: State<SelectListUiState>): SelectListUiState = groupList.value

/** Options of the search route: one search page above the summary, replaced by the next search. */
internal data object SelectContent6_1_1 : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // The summary route is the id and name joined by a slash, the same string SelectContent
        // navigates to when the search text is cleared. If the id were "summary" and the name
        // "Summary", this pops to "summary/Summary", removing the entries above it before the
        // search page is pushed.
        navigate.popUpTo("${NavScreens.SummaryScreen.id}/${NavScreens.SummaryScreen.name}", PopUpToNotInclusive)
        // With launchSingleTop, navigating to the route already on top reuses that entry rather
        // than stacking a second copy.
        navigate.launchSingleTop = true
    }
}
