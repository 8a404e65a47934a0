/*
 * Runs a contact search for a keyword and publishes the outcome into a Compose UI state. The state
 * is set to Loading first. The model's search then runs on the IO dispatcher, and each SearchState
 * case maps to a SelectListUiState. Found JSON records become user SelectItems with an avatar,
 * department text and a checkable flag. An item already in the model's selectRepo.selectedItems is
 * reused, so its selection state carries over. The function suspends until the search finishes, so
 * it must be called from a coroutine.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.logger.LogServer

import torrirex.AvatarUtils.getAvatar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun rememberSearch(
    scope: CoroutineScope,
    uiState: MutableState<SelectListUiState>,
    model: SelectUserViewModel,
    keyword: String,
    excludeUsers: List<SelectItem>
) {
    // Loading is shown for the whole time the IO work runs, before any result is known.
    uiState.value = SelectListUiState.Loading
    // The work is started on the caller's scope and awaited at once, so this function suspends
    // until the search returns.
    val awaitValue = scope.async(Dispatchers.IO) { SelectUserViewModelRememberSearchContactsAwait(model, keyword)() }
        .await()
    when (awaitValue) {
        SearchState.INIT -> uiState.value = SelectListUiState.Init
        SearchState.SEARCHING -> uiState.value = SelectListUiState.Loading
        SearchState.EMPTY -> uiState.value = SelectListUiState.Empty
        is SearchState.ERROR -> uiState.value = SelectListUiState.Error(awaitValue.throwable)
        is SearchState.FIND -> {
            // Each JSON record becomes one list entry, so an empty data list gives an empty map
            // and the Empty state below.
            val map = awaitValue.data.map {
                val name = it.getString("name")
                val id = it.getString("id")
                // The avatar source is the first non-null of avatar, userAvatar and toAvatar,
                // resolved together with the user id.
                val avatar = getAvatar(
                    it.getString("avatar") ?: it.getString("userAvatar") ?: it.getString("toAvatar"),
                    id
                )
                var department = it.getString("organizeName") ?: ""
                val departmentName = it.getString("departmentName") ?: ""
                // Prefer the organisation's full path; otherwise append the department name to the organisation
                val fullPath = it.getJSONArray("orgAllFullPath")?.toJavaList(String::class.java)?.joinToString(",")
                    ?: it.getString("orgFullPath")
                if (fullPath == null) {
                    // The names are joined with no separator: organizeName "Sales" and
                    // departmentName "East" give "SalesEast". An empty departmentName is always
                    // contained, so nothing is appended.
                    if (!department.contains(departmentName)) {
                        department += departmentName
                    }
                } else {
                    department = fullPath
                }
                LogServer.debug("rememberSearch", it.toJSONString())
                // The exclusion list only sets checkable on newly built items. Reused selected
                // items keep their own checkable state.
                val excludeUser = excludeUsers.firstOrNull { user -> user.id == id }
                // Reuse an already selected item, else build a new one that is checkable unless excluded
                model.selectRepo.selectedItems.firstOrNull { item -> item.id == id }
                    ?: SelectItem(
                        ItemType.User,
                        "PRIVATE",
                        name,
                        id,
                        avatar,
                        0,
                        selected = mutableStateOf(false),
                        checkable = mutableStateOf(excludeUser == null),
                        checkVisible = mutableStateOf(true),
                        department = department
                    )
            }
            uiState.value = if (map.isNotEmpty())
                SelectListUiState.Success(map.toMutableStateList())
            else
                SelectListUiState.Empty
        }
    }
}
