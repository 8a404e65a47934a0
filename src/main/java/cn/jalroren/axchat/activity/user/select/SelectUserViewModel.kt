/*
 * Loads the candidates a selection screen offers (friends, recent conversations, groups, group
 * members, companies, departments and search results) and exposes each to Compose as a State of
 * SelectListUiState. Each request function turns a callback-based API into a suspend call with
 * suspendCancellableCoroutine and resumes with a SnapshotStateList. Each remember function keeps a
 * state that starts at Init, launches the matching request once per key, then sets Empty or
 * Success by whether the list is empty. Chosen items go into selectRepo, which the friend list
 * also reads so that items already selected are reused.
 */
package cn.jalroren.axchat.activity.user.select

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.im.ConversationClient
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.SpUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarHelper
import torrirex.CompanyClient
import torrirex.FriendApi
import torrirex.GroupApi
import torrirex.ResponseCallback
import torrirex.SearchRepo
import torrirex.SelectRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * selectRepo holds the current selection and is also handed to the department delegate on every
 * department request.
 */
class SelectUserViewModel(
    val selectRepo: SelectRepo,
    val searchRepo: SearchRepo
) : ViewModel() {

    /**
     * A snapshot list, so composables reading it recompose when triples are added or removed.
     */
    val router = mutableStateListOf<Triple<String, String, Int>>()
    private val _search = MutableStateFlow<SelectListUiState>(SelectListUiState.Init)
    val search: StateFlow<SelectListUiState> = _search.asStateFlow()

    /**
     * Suspends until GroupMembersCallback resumes the continuation; the callback receives the
     * users to exclude and this view model.
     */
    suspend fun requestGroupMembers(
        groupId: String,
        excludeUsers: List<SelectItem>
    ): SnapshotStateList<SelectItem> = suspendCancellableCoroutine { continuation ->
        GroupApi.getMembers(groupId, GroupMembersCallback(continuation, excludeUsers, this))
    }

    suspend fun requestRecentList(
        excludeUsers: List<SelectItem>
    ): SnapshotStateList<SelectItem> = suspendCancellableCoroutine { continuation ->
        ConversationClient.getConversations(RecentListCallback(excludeUsers, this, continuation))
    }

    suspend fun requestFriendList(): SnapshotStateList<SelectItem> =
        suspendCancellableCoroutine { continuation ->
            FriendApi.getAllFriends(object : ResponseCallback<JSONArray> {
                // A failed call yields an empty list, so the screen shows Empty rather than an
                // error.
                override fun onFail(e: DDOkHttpException?) {
                    super.onFail(e)
                    // Guards against resuming a continuation that is already cancelled or resumed,
                    // since a second resume would throw.
                    if (continuation.isActive) {
                        continuation.resume(mutableStateListOf())
                    }
                }

                override fun onSuccess(array: JSONArray?) {
                    val users: SnapshotStateList<SelectItem>
                    // A null or empty response gives an empty list without touching the
                    // repository.
                    if (array == null || array.isEmpty()) {
                        users = mutableStateListOf()
                    } else {
                        users = mutableStateListOf()
                        // A null conversion result is treated as no friends.
                        for (friend in array.toJavaList(JSONObject::class.java) ?: emptyList()) {
                            val name = friend.getString("name")
                            val userId = friend.getString("id")
                            // Several avatar fields are possible, the first present one wins
                            val avatar = AvatarHelper.getAvatar(
                                friend.getString("toAvatar")
                                    ?: friend.getString("userAvatar")
                                    ?: friend.getString("avatar"),
                                userId
                            )
                            // The signed-in user is still listed but cannot be checked.
                            val isSelf = userId == UserConstants.USER_INFO.id
                            // Reuses the instance already in the selection by id, so its selected
                            // state stays shared; a friend already chosen elsewhere appears
                            // checked here.
                            val selectItem1 = selectRepo.selectedItems.firstOrNull { i -> i.id == userId }
                                ?: SelectItem(
                                    ItemType.User,
                                    conversationType = "PRIVATE",
                                    name = name,
                                    id = userId,
                                    avatar = avatar,
                                    selected = mutableStateOf(false),
                                    checkable = mutableStateOf(!isSelf),
                                    checkVisible = mutableStateOf(true)
                                )
                            users.add(selectItem1)
                        }
                    }
                    if (continuation.isActive) {
                        continuation.resume(users)
                    }
                }
            })
        }

    suspend fun requestDepartment(
        id: String,
        excludeUsers: List<SelectItem>
    ): SnapshotStateList<SelectItem> {
        // Any Throwable from the delegate is logged and replaced with an empty list, so callers
        // never see the exception.
        return try {
            DepartmentServiceDelegate(selectRepo).getDepartment(id, excludeUsers)
        } catch (e: Throwable) {
            LogServer.error(e)
            mutableStateListOf()
        }
    }

    /**
     * Depth-first walk that appends every child to allList and descends into each department
     * before its next sibling; if A holds [D1, U1] and D1 holds [U2], allList ends as D1, U2, U1.
     */
    suspend fun requestDepartmentAllUsers(
        id: String,
        excludeUsers: List<SelectItem>, allList: SnapshotStateList<SelectItem>
    ) {
        try {
            val departments = requestDepartment(id, excludeUsers)
            departments.forEach {
                allList.add(it)
                if (it.type == ItemType.Department) {
                    requestDepartmentAllUsers(it.id, excludeUsers, allList)
                }
            }
        } catch (e: Throwable) {
            LogServer.error(e)
        }
    }

    /**
     * The repository owns the selection; this only adds to it.
     */
    fun select(commonListItem: SelectItem) {
        selectRepo.addItem(commonListItem)
    }

    /**
     * Stores the flag that rememberShowSelectDepartmentTip reads, so the tip stays hidden on later
     * screens.
     */
    fun closeSelectDepartmentTip() {
        SpUtils.save("isShowSelectDepartmentTip", true)
    }

    @Composable
    fun rememberShowSelectDepartmentTip(): State<Boolean> {
        // Starts hidden so the tip does not flash before the stored flag is read.
        return remember {
            mutableStateOf(false)
        }.also { state ->
            LaunchedEffect(Unit) {
                // The tip stays visible until it has been closed once
                state.value = SpUtils.readBoolean("isShowSelectDepartmentTip") != true
            }
        }
    }

    @Composable
    fun rememberFriendList(): State<SelectListUiState> {
        // remember keeps the state across recompositions, and the Unit key makes the load run once
        // per time this enters composition.
        return remember {
            mutableStateOf<SelectListUiState>(
                SelectListUiState.Init
            )
        }.also { t ->
            LaunchedEffect(Unit) {
                // Failures already arrive as an empty list, so they end as Empty here.
                val list = requestFriendList()
                t.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
            }
        }
    }

    @Composable
    fun rememberRecentList(excludeUsers: List<SelectItem>): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(
                SelectListUiState.Init
            )
        }.also { t ->
            LaunchedEffect(Unit) {
                // excludeUsers is captured by the first launch; later values do not reload the
                // list because the key is Unit.
                val list = requestRecentList(excludeUsers)
                t.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
            }
        }
    }

    @Composable
    fun rememberGroupList(): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(
                SelectListUiState.Init
            )
        }.also { t ->
            LaunchedEffect(Unit) {
                // Resolves once GroupListCallback resumes the continuation.
                val list = requestGroupList()
                t.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
            }
        }
    }

    @Composable
    fun rememberCompanies(): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(
                SelectListUiState.Init
            )
        }.also { t ->
            LaunchedEffect(Unit) {
                // Resolves once CompaniesCallback resumes the continuation.
                val list = requestCompanies()
                t.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
            }
        }
    }

    @SuppressLint("MutableCollectionMutableState")
    @Composable
    fun rememberSearch(keyword: String, excludeUsers: List<SelectItem>): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(
                SelectListUiState.Init
            )
        }.also { t ->
            LaunchedEffect(keyword) {
                // Keyed on keyword, so typing a new keyword cancels the running search and starts
                // another with the same state object; that object is not reset to Init between
                // keywords.
                rememberSearch(this, t, this@SelectUserViewModel, keyword, excludeUsers)
            }
        }
    }

    /**
     * The callback receives this view model along with the continuation.
     */
    suspend fun requestCompanies(): SnapshotStateList<SelectItem> =
        suspendCancellableCoroutine { continuation ->
            CompanyClient.getMyCompanies(CompaniesCallback(continuation, this))
        }

    suspend fun requestGroupList(): SnapshotStateList<SelectItem> =
        suspendCancellableCoroutine { continuation ->
            GroupApi.getMyGroups(GroupListCallback(continuation, this))
        }

    @Composable
    fun rememberFilterList(): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(SelectListUiState.Init)
        }.also { second ->
            val context = LocalContext.current
            LaunchedEffect(Unit) {
                // Builds the helper with the state and context and invokes it at once inside the
                // effect.
                SelectUserViewModelRememberFilterList(second, context)()
            }
        }
    }

    @Composable
    fun rememberGroupMembers(groupId: String, excludeUsers: List<SelectItem>): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(SelectListUiState.Init)
        }.also { second ->
            LaunchedEffect(groupId) {
                val list = requestGroupMembers(groupId, excludeUsers)
                second.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
            }
        }
    }

    @Composable
    fun rememberDepartments(id: String, excludeUsers: List<SelectItem>): State<SelectListUiState> {
        return remember {
            mutableStateOf<SelectListUiState>(SelectListUiState.Init)
        }.also { second ->
            LaunchedEffect(id) {
                val list = requestDepartment(id, excludeUsers)
                second.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
            }
        }
    }
}
