/*
 * Keeps one shared list, users, as the selection: onSelect, selectItem and the sheet's remove
 * action edit it together with each item's selected flag, and SelectContent recomputes the user,
 * department and total counts from it on every recomposition. Pages move through one
 * NavHostController; an effect keyed on its back stack rebuilds the view model's router triples,
 * which RouteChipLayout draws and uses to pop back. The search text also drives navigation,
 * opening the search page while non-blank and returning to the summary when cleared. Each page
 * passes a SelectListUiState to SelectList, which draws SelectRow items.
 */
package cn.jalroren.axchat.activity.user.select

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.Loading
import torrirex.FilterItem
import torrirex.ThemeColors

// The select-users screen: a top bar, the search field, the route chips and the route pages
// (summary, friends, architecture, groups, search) in a modal sheet that lists the selection, and
// a bottom bar with the count and the confirm button.

/**
 * users is the selection itself: onConfirm reads it. Items shown on several pages are shared
 * through selectRepo, so checking one checks it everywhere.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SelectContent(
    title: String,
    groupId: String?,
    groupName: String?,
    selectUserViewModel: SelectUserViewModel,
    users: SnapshotStateList<SelectItem>,
    excludeUsers: List<SelectItem>,
    total: Int,
    onConfirm: () -> Unit,
    onToast: (String) -> Unit,
    onCancel: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val navController = rememberNavController()
    // skipHalfExpanded makes the sheet move only between hidden and fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val bottomSheetRoundValue = remember { mutableStateOf(12.dp) }
    val showExistDialog = remember { mutableStateOf(false) }
    val showRemoveAllDialog = remember { mutableStateOf(false) }
    val showTip = remember { mutableStateOf(false) }
    // Starts true, so the department tip stays off until the read in the first effect clears this
    // flag.
    val isTipShown = remember { mutableStateOf(true) }
    val searchValue = remember { mutableStateOf("") }
    // Collecting the back stack as State recomposes on every navigation, which reruns the effect
    // keyed on its value below.
    val backStack = navController.currentBackStack.collectAsState()

    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition, so later changes to
        // users are not re-registered with selectRepo here; selectItem reports new checks through
        // model.select instead.
        users.forEach { selectUserViewModel.selectRepo.addItem(it) }
        readShowSelectDepartmentTip(isTipShown)
    }
    // The route chips follow the back stack: one chip a page, the summary first.
    LaunchedEffect(backStack.value) {
        // The router is rebuilt from scratch each time. NavGraph entries are dropped so that the
        // index stored as the third value counts pages only: with a back stack of graph, summary,
        // architecture and detail, the chips get indices 0, 1 and 2. RouteChipLayout applies the
        // same filter to find the entry again. A missing route or name argument becomes an empty
        // string.
        selectUserViewModel.router.clear()
        backStack.value.filter { it.destination !is NavGraph }.forEachIndexed { index, entry ->
            selectUserViewModel.router.add(
                Triple(entry.destination.route ?: "", entry.arguments?.getString("name") ?: "", index)
            )
        }
    }
    // A typed keyword opens the search page; clearing it goes back to the summary.
    LaunchedEffect(searchValue.value) {
        // Reruns on every keystroke. Whitespace-only text counts as blank and is handled like a
        // cleared field.
        if (searchValue.value.isNotBlank()) {
            selectContent6_1(navController, context, searchValue)
        } else if (backStack.value.any { it.destination.route?.startsWith(NavScreens.SearchScreen.id + "/") == true }) {
            navController.navigate("${NavScreens.SummaryScreen.id}/${NavScreens.SummaryScreen.name}", NavigateToSummaryOptions)
        }
    }

    // These lists are recomputed from users on each recomposition, and only items whose selected
    // flag is set count. For example, three checked users and one checked department give
    // selectCount 4 and the text "3 / 1". Items of any other type appear only in selectItems.
    val selectUsers = users.filter { it.type == ItemType.User && it.selected.value }.toMutableStateList()
    val selectDepartment = users.filter {
        (it.type == ItemType.Department || it.type == ItemType.Group) && it.selected.value
    }.toMutableStateList()
    val selectItems = users.filter { it.selected.value }.toMutableStateList()
    val selectCount = selectUsers.size + selectDepartment.size

    // The display name argument is ignored; the keyboard is hidden before the page changes.
    val navigateTo: (String, String) -> Unit = { route, _ ->
        keyboard?.hide()
        navController.navigate(route)
    }
    val onSelect: (SelectItem, List<SelectItem?>) -> Unit = { item, list ->
        if (item.type == ItemType.ALL) {
            val checked = !item.selected.value
            item.selected.value = checked
            list.filterNotNull().filter { it.type != ItemType.ALL && it.checkable.value }.forEach { selectItem(users, selectUserViewModel, it, checked) }
        } else if (item.checkable.value) {
            val checked = !item.selected.value
            // Only checking a user can hit the cap: with total 5 and five users already selected,
            // a sixth tap shows the toast and leaves the item as it was. Unchecking is never
            // blocked.
            if (checked && item.type == ItemType.User && selectUsers.size >= total) {
                onToast(context.getString(R.string.selected_count_is_max_plz_re_select_again))
            } else {
                selectItem(users, selectUserViewModel, item, checked)
                if (checked && item.type == ItemType.Department && !isTipShown.value) {
                    showTip.value = true
                }
            }
        }
    }
    val onBack: () -> Unit = {
        if (selectUserViewModel.router.size > 1) {
            navController.popBackStack()
        } else if (selectCount != 0) {
            showExistDialog.value = true
        } else {
            onCancel()
        }
    }
    // System back takes the same three-step path.
    BackHandler { onBack() }

    // The bottom bar gets the derived lists computed above, while the sheet layout also receives
    // users itself.
    Scaffold(
        topBar = {
            SelectContentTopBarAction(
                title, selectUserViewModel, selectCount, onCancel, navController, keyboard, showExistDialog
            )()
        },
        bottomBar = {
            SelectContentBottomBarSlot(
                modalBottomSheetState, total, selectUsers, selectDepartment, selectItems, selectCount,
                onToast, onConfirm, scope
            )()
        }
    ) { paddingValues ->
        SelectContentSheetLayout(
            modalBottomSheetState, bottomSheetRoundValue, users, selectUsers, selectDepartment, selectItems,
            scope, showRemoveAllDialog, groupId, selectUserViewModel, navController, keyboard, searchValue,
            backStack, excludeUsers, navigateTo, onSelect,
            selectUserViewModel.rememberFilterList(),
            selectUserViewModel.rememberFriendList(),
            selectUserViewModel.rememberGroupList()
        )(paddingValues)
    }

    // Each of the three dialogs is shown while its flag is true; onBack raises this one.
    if (showExistDialog.value) {
        AlertDialog(
            onDismissRequest = SelectContent8_1_1(showExistDialog),
            confirmButton = { SelectContent8_2(users, selectUserViewModel, onCancel, showExistDialog) },
            dismissButton = { SelectContent8_3(showExistDialog) },
            text = lambda_1
        )
    }
    // Raised through the flag handed to SelectContentSheetLayout; dismissing clears it.
    if (showRemoveAllDialog.value) {
        AlertDialog(
            onDismissRequest = { showRemoveAllDialog.value = false },
            confirmButton = { SelectContentConfirmAction(scope, context, users, modalBottomSheetState, showRemoveAllDialog)() },
            dismissButton = { SelectContentCancelAction(showRemoveAllDialog)() },
            text = lambda_3
        )
    }
    // Raised by onSelect when a department is checked while isTipShown is false.
    if (showTip.value) {
        AlertDialog(
            onDismissRequest = SelectContent9_1,
            confirmButton = { SelectContent9_2(selectUserViewModel, showTip, isTipShown) },
            text = lambda_2
        )
    }
}

/** Checks or unchecks one item: the selection (users) holds exactly the checked items. */
private fun selectItem(users: SnapshotStateList<SelectItem>, model: SelectUserViewModel, item: SelectItem, checked: Boolean) {
    // Adding is deduplicated by id rather than by instance, so the same person reached from two
    // pages enters the list once, and unchecking removes every entry with that id. Only a check is
    // reported to model.select.
    item.selected.value = checked
    if (checked) {
        if (users.none { it.id == item.id }) users.add(item)
        model.select(item)
    } else {
        users.removeAll { it.id == item.id }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(onBack: () -> Unit, title: String) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onBack, content = lambda_6) }
    )
}

@Composable
fun BottomBar(
    isVisible: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    maxSelectSize: Int,
    selectUsers: SnapshotStateList<SelectItem>,
    selectDepartment: SnapshotStateList<SelectItem>,
    selectItems: SnapshotStateList<SelectItem>,
    selectCount: Int,
    onMaxSelect: (String) -> Unit,
    onBack: () -> Unit,
    onTextChange: (String) -> Unit
) {
    // stringResource is composable, so the message is resolved here and captured by the click
    // lambda, which cannot call it.
    val maxText = stringResource(R.string.selected_count_is_max_plz_re_select_again)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count reads users / departments and groups. Tapping it reports the opposite of
        // isVisible, and only while something is selected.
        Text(
            text = "${stringResource(R.string.selected)}: ${selectUsers.size} / ${selectDepartment.size}",
            color = ThemeColors.primaryColor,
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = selectItems.isNotEmpty()) { onCheckedChange(!isVisible) }
        )
        // The cap check uses greater-than: with maxSelectSize 5, five selected users confirm,
        // while six, such as from users preselected on entry, show the message.
        Button(onClick = {
            if (selectUsers.size > maxSelectSize) onMaxSelect(maxText) else onBack()
        }) {
            Text("${stringResource(R.string.confirm)}($selectCount)")
        }
    }
}

@Composable
fun BottomSheetContent(
    selectedUsers: SnapshotStateList<SelectItem>,
    selectUsers: SnapshotStateList<SelectItem>,
    selectDepartment: SnapshotStateList<SelectItem>,
    selectItems: SnapshotStateList<SelectItem>,
    onCloseClick: () -> Unit,
    onSlotsClick: () -> Unit
) {
    // The sheet's height stays between 120 and 480 dp; longer selections scroll in the LazyColumn.
    Column(modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp, max = 480.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${stringResource(R.string.selected)}: ${selectUsers.size} / ${selectDepartment.size}",
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = onSlotsClick) { Text(stringResource(R.string.clear_all)) }
            IconButton(onClick = onCloseClick, content = lambda_9)
        }
        HorizontalDivider()
        LazyColumn {
            // Rows are keyed by id, and LazyColumn keys must be unique; selectItem keeps ids
            // unique when it adds.
            itemsIndexed(selectItems, key = { _, item -> item.id }) { _, item ->
                SelectRow(item, onCheck = {
                    if (item.checkable.value) {
                        // Removal edits the item flag and the selection directly, without
                        // selectItem, and only for checkable items; a non-checkable row stays
                        // selected.
                        item.selected.value = false
                        selectedUsers.removeAll { it.id == item.id }
                    }
                })
            }
        }
    }
}

@Composable
fun SearchInputBar(value: String, onValueChange: (String) -> Unit) {
    // The clear button sends an empty string through the same callback, so clearing takes the same
    // path as typing. It is hidden while the field is empty.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        placeholder = { Text(stringResource(R.string.search)) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = if (value.isEmpty()) null else ({ IconButton(onClick = { onValueChange("") }, content = lambda_9) }),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)
    )
}

/** One chip a page of the back stack; a chip pops back to its page. */
@Composable
fun RouteChipLayout(
    router: SnapshotStateList<Triple<String, String, Int>>,
    backStack: List<NavBackStackEntry>,
    navController: NavHostController,
    keyboard: SoftwareKeyboardController?
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The last chip is the current page: gray, without the trailing arrow and not clickable.
        itemsIndexed(router) { index, route ->
            val last = index == router.size - 1
            Text(
                text = if (last) route.second else "${route.second} >",
                color = if (last) androidx.compose.ui.graphics.Color.Gray else ThemeColors.primaryColor,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .clickable(enabled = !last) {
                        keyboard?.hide()
                        // The entry is found by the stored index, counting only non-graph entries
                        // as the router did, and the loop pops until it is on top, stopping if
                        // popBackStack returns false. With chips for summary, architecture and
                        // detail, tapping the summary pops twice. If the index is past the end of
                        // this backStack snapshot, it pops to the route instead, keeping that
                        // entry.
                        val entry = backStack.filter { it.destination !is NavGraph }.getOrNull(route.third)
                        if (entry != null) { while (navController.currentBackStackEntry?.id != entry.id && navController.popBackStack()) Unit } else navController.popBackStack(route.first, false)
                    }
            )
        }
    }
}

@Composable
fun SummaryScreen(
    selectUserViewModel: SelectUserViewModel,
    selectorUiState: SelectListUiState,
    excludeUsers: List<SelectItem>,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    // Filter rows link to "id/name" with the name passed through Uri.encode, so a name such as
    // "A/B" becomes "A%2FB" and stays one path segment.
    val recent = selectUserViewModel.rememberRecentList(excludeUsers).value
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Only the filter list's success state draws rows. Other states draw nothing here, and
        // only the recent list below shows loading or empty content.
        if (selectorUiState is SelectListUiState.Success<*>) {
            itemsIndexed(selectorUiState.list.filterIsInstance<FilterItem>()) { _, filter ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { navigateTo("${filter.id}/${Uri.encode(filter.name)}", filter.name) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ItemIcon(filter.icon, filter.name)
                    Spacer(Modifier.width(12.dp))
                    Text(filter.name, modifier = Modifier.weight(1f))
                }
            }
        }
        when (recent) {
            is SelectListUiState.Success<*> -> {
                val list = recent.list.filterIsInstance<SelectItem>()
                // onSelect gets the whole recent list, which an ALL row uses to check or uncheck
                // every row in it.
                itemsIndexed(list, key = { _, item -> "recent" + item.id }) { _, item ->
                    SelectRow(item, onCheck = { onSelect(item, list) })
                }
            }
            // Empty and Error share one placeholder; Init and Loading fall through to the other.
            SelectListUiState.Empty, is SelectListUiState.Error -> item(content = lambda_7)
            else -> item(content = lambda_8)
        }
    }
}

@Composable
fun FriendsScreen(
    selectUserViewModel: SelectUserViewModel,
    listUIState: SelectListUiState,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    // The view model is not used; the list state comes in ready from the caller.
    SelectList(listUIState, onSelect)
}

@Composable
fun ArchitectureScreen(
    selectUserViewModel: SelectUserViewModel,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    SelectList(selectUserViewModel.rememberCompanies().value, onSelect) { item ->
        navigateTo("${NavScreens.ArchitectureDetailScreen.id}/${Uri.encode(item.id)}/${Uri.encode(item.name)}", item.name)
    }
}

@Composable
fun ArchitectureDetailScreen(
    selectUserViewModel: SelectUserViewModel,
    id: String,
    excludeUsers: List<SelectItem>,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    // A department row opens another detail page, so each level of the tree pushes one more entry
    // and one more chip.
    SelectList(selectUserViewModel.rememberDepartments(id, excludeUsers).value, onSelect) { item ->
        navigateTo("${NavScreens.ArchitectureDetailScreen.id}/${Uri.encode(item.id)}/${Uri.encode(item.name)}", item.name)
    }
}

@Composable
fun GroupScreen(
    selectUserViewModel: SelectUserViewModel,
    group: SelectListUiState,
    navigateTo: (String, String) -> Unit,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    // A group row opens GroupDetailScreen with its id and name encoded the same way.
    SelectList(group, onSelect) { item ->
        navigateTo("${NavScreens.GroupDetailScreen.id}/${Uri.encode(item.id)}/${Uri.encode(item.name)}", item.name)
    }
}

@Composable
fun GroupDetailScreen(
    id: String,
    selectUserViewModel: SelectUserViewModel,
    excludeUsers: List<SelectItem>,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    SelectList(selectUserViewModel.rememberGroupMembers(id, excludeUsers).value, onSelect)
}

@Composable
fun SearchScreen(
    value: String,
    selectUserViewModel: SelectUserViewModel,
    excludeUsers: List<SelectItem>,
    onSelect: (SelectItem, List<SelectItem>) -> Unit
) {
    SelectList(selectUserViewModel.rememberSearch(value, excludeUsers).value, onSelect)
}

/**
 * A page's list. A user row checks on a tap; a department or group row opens its page (onOpen),
 * and is checked through its box where it shows one.
 */
@Composable
private fun SelectList(
    state: SelectListUiState,
    onSelect: (SelectItem, List<SelectItem>) -> Unit,
    onOpen: ((SelectItem) -> Unit)? = null
) {
    when (state) {
        is SelectListUiState.Success<*> -> {
            // The list type is erased, so elements are filtered to SelectItem and anything else is
            // dropped.
            val list = state.list.filterIsInstance<SelectItem>()
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                itemsIndexed(list, key = { _, item -> item.id }) { _, item ->
                    val open = if (onOpen != null && (item.type == ItemType.Department || item.type == ItemType.Group)) {
                        { onOpen(item) }
                    } else null
                    SelectRow(item, onCheck = { onSelect(item, list) }, onOpen = open)
                }
            }
        }
        // Empty shows the no-members text and Error its message or an empty string; Init and
        // Loading show Loading.
        SelectListUiState.Empty -> EmptyScreen(text = stringResource(R.string.not_select_members))
        is SelectListUiState.Error -> EmptyScreen(text = state.throwable.message ?: "")
        else -> Loading()
    }
}

@Composable
private fun SelectRow(item: SelectItem, onCheck: () -> Unit, onOpen: (() -> Unit)? = null) {
    // A row tap opens the page when onOpen is set and checks otherwise. The checkbox, drawn only
    // when checkVisible is true, always checks, so an openable row is checked only through its
    // box. That box is disabled when the item is not checkable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { if (onOpen != null) onOpen() else onCheck() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (item.checkVisible.value) {
            Checkbox(
                checked = item.selected.value,
                enabled = item.checkable.value,
                onCheckedChange = { onCheck() }
            )
        }
        // ALL rows skip the icon and its spacer, so only the name shows.
        if (item.type != ItemType.ALL) {
            ItemIcon(item.avatar, item.name)
            Spacer(Modifier.width(12.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name)
            if (item.department.isNotBlank()) {
                Text(item.department, color = androidx.compose.ui.graphics.Color.Gray)
            }
        }
        // The trailing part opens the same page as a row tap.
        if (onOpen != null) {
            Row(
                modifier = Modifier.clickable { onOpen() },
                content = lambda_5
            )
        }
    }
}

/** A drawable or vector icon as it is; any other avatar (an address) as the name's first letter. */
@Composable
private fun ItemIcon(icon: Any?, name: String) {
    // An Int is taken as a drawable resource id; an empty name gives an empty circle.
    when (icon) {
        is Int -> Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(36.dp))
        is ImageVector -> Icon(icon, contentDescription = null, tint = ThemeColors.primaryColor, modifier = Modifier.size(36.dp))
        else -> Box(
            modifier = Modifier
                .size(36.dp)
                .background(ThemeColors.primaryColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(name.take(1), color = androidx.compose.ui.graphics.Color.White)
        }
    }
}
