/*
 * Builds the selection screen as a Material modal bottom sheet layout. The sheet shows
 * SelectContentSheetSlot, built from the selected, user, department and item lists, the coroutine
 * scope, the sheet state and the remove-all dialog flag. The body stacks an optional search bar, a
 * row of route chips and a NavHost whose graph comes from SelectNavGraph. Every list and state
 * arrives through the constructor, so the caller owns them and recomposition follows their
 * changes. Calling the instance from a composable with padding values renders the whole screen.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import torrirex.md_theme_light_surface
import kotlinx.coroutines.CoroutineScope

@OptIn(
    ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class
)
internal class SelectContentSheetLayout(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val bottomSheetRoundValue: State<Dp>,
    private val selectedUsers: SnapshotStateList<SelectItem>,
    private val selectUsers: SnapshotStateList<SelectItem>,
    private val selectDepartment: SnapshotStateList<SelectItem>,
    private val selectItems: SnapshotStateList<SelectItem>,
    private val scope: CoroutineScope,
    private val showRemoveAllDialog: MutableState<Boolean>,
    private val groupId: String?,
    private val selectUserViewModel: SelectUserViewModel,
    private val navController: NavHostController,
    private val keyboard: SoftwareKeyboardController?,
    private val searchValue: MutableState<String>,
    private val backStack: State<List<NavBackStackEntry>>,
    private val excludeUsers: List<SelectItem>,
    private val navigateTo: (String, String) -> Unit,
    private val onSelect: (SelectItem, List<SelectItem?>) -> Unit,
    private val selector: State<SelectListUiState>,
    private val friendListUIState: State<SelectListUiState>,
    private val groupListUIState: State<SelectListUiState>
) {
    /**
     * The given padding goes on the ModalBottomSheetLayout itself, so both the sheet and the body
     * sit inside it.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The radius is read from State during composition, so a change recomposes with new
        // corners; for example, 16.dp rounds all four corners by 16 dp.
        val shape = RoundedCornerShape(bottomSheetRoundValue.value)
        // The same modalBottomSheetState goes to the slot and to sheetState, so anything the slot
        // does to it shows or hides this sheet. Inside sheetContent, this is the sheet's
        // ColumnScope, which the slot instance is invoked with.
        ModalBottomSheetLayout(
            sheetContent = { SelectContentSheetSlot(
                selectedUsers,
                selectUsers,
                selectDepartment,
                selectItems,
                scope,
                modalBottomSheetState,
                showRemoveAllDialog
            )(this) },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            sheetState = modalBottomSheetState,
            sheetShape = shape,
            sheetBackgroundColor = md_theme_light_surface,
        ) {
            // Children are measured top to bottom, so the NavHost, placed last with fillMaxSize,
            // takes the height left below the search bar and chips.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Search is only offered when no group id is given
                if (groupId.isNullOrBlank()) {
                    // The remembered lambda is created once and writes each typed value into
                    // searchValue, which is read back above as the bar's current text.
                    SearchInputBar(
                        searchValue.value,
                        remember { { value: String -> searchValue.value = value } }
                    )
                }
                // Chips appear only when the router holds more than one entry. With a size of 1
                // nothing is drawn. With a size of 2 the chips are drawn, followed by a 6 dp gap.
                if (selectUserViewModel.router.size > 1) {
                    RouteChipLayout(
                        selectUserViewModel.router,
                        backStack.value,
                        navController,
                        keyboard
                    )
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                    )
                }
                // The start route is built as id/name of SummaryScreen, the same string
                // NavigateToSummaryOptions pops to. It must stay identical in both places, or that
                // popUpTo will not find the summary destination.
                NavHost(
                    navController,
                    "${NavScreens.SummaryScreen.id}/${NavScreens.SummaryScreen.name}",
                    Modifier.fillMaxSize(),
                    builder = SelectNavGraph(
                        selectUserViewModel,
                        excludeUsers,
                        navigateTo,
                        onSelect,
                        selector,
                        friendListUIState,
                        groupListUIState
                    )
                )
            }
        }
    }
}
