/*
 * Shows a user's incoming friend applications with Compose. When the content first enters
 * composition it loads them through a Koin-injected view model, then renders one of four states:
 * loading, empty, a failure reason, or the list. Tapping an application opens the applicant's user
 * info screen. A long press asks for confirmation and then asks the view model to delete that
 * application, reporting the result as a toast. Pulling the list down reloads it through the same
 * view model.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.utils.FriendDialog
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel.FriendsApplyState
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel.FriendsApplyState.FriendsApplyEmpty
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel.FriendsApplyState.FriendsApplyFailure
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel.FriendsApplyState.FriendsApplyLoading
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel.FriendsApplyState.FriendsApplySuccess
import torrirex.primaryColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsApplyActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access. The screen composable, the refresh callback
     * and onCreate all use this one instance, so a reload from any of them updates the same state
     * flow.
     */
    val friendsApplyViewModel: FriendsApplyViewModel by viewModel()

    fun openCard(friendId: String) {
        // The applicant's id goes into the "userId" extra, and the target class is set before the
        // intent is started.
        Intent().apply {
            putExtra("userId", friendId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            it.setClass(this, UserInfoActivityKt::class.java)
            startActivity(it)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun FriendsApplyScreen(
        modifier: Modifier,
        context: Context,
        friendsApplyState: FriendsApplyState
    ) {
        // The when covers all four states. A failure reuses the empty screen but shows the reason
        // string carried by the state instead of a fixed resource text.
        when (friendsApplyState) {
            FriendsApplyLoading -> {
                LoadingScreen(stringResource(R.string.loading))
            }

            FriendsApplyEmpty -> {
                EmptyScreen(stringResource(R.string.friends_application_is_empty))
            }

            is FriendsApplyFailure -> {
                EmptyScreen(friendsApplyState.reason)
            }

            is FriendsApplySuccess -> {
                val state = rememberLazyListState()
                val refreshing = remember { mutableStateOf(false) }

                // The refreshing flag is set to true, loadData is called, and the flag is set back
                // to false in the same call. The indicator below is driven only by this flag.
                fun refresh() {
                    refreshing.value = true
                    friendsApplyViewModel.loadData()
                    refreshing.value = false
                }
                val swipeRefreshState = rememberPullRefreshState(
                    refreshing = refreshing.value,
                    onRefresh = { refresh() },
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(state = swipeRefreshState),
                    contentAlignment = Alignment.TopStart
                ) {
                    LazyColumn(
                        modifier = modifier,
                        state = state,
                        reverseLayout = false,
                    ) {
                        // Each application becomes its own lazy item. The index is kept so the
                        // per-item content below can look up the same entry in the list.
                        friendsApplyState.list.forEachIndexed { index, friendApply ->
                            item {
                                // A missing "friendId" becomes an empty string, so openCard and
                                // delete always receive a non-null id.
                                val friendId = friendApply.getString("friendId") ?: ""
                                FriendsApplyItem(
                                    friendApply = friendApply,
                                    onClick = { openCard(friendId) },
                                    onLongClick = {
                                        val deleteTip = getString(R.string.are_you_sure_delete_this_apply)
                                        with(FriendDialog) { this@FriendsApplyActivity.showDeleteApplyDialog(deleteTip) {
                                            friendsApplyViewModel.delete(
                                                friendId,
                                                {
                                                    // Both outcomes are reported through the toast
                                                    // queue. On failure the exception may be null, so
                                                    // the formatted message can contain a null detail.
                                                    ToastManager.enqueueToast(getString(R.string.delete_apply_message_success))
                                                },
                                                { e: DDOkHttpException? ->
                                                    ToastManager.enqueueToast(
                                                        getString(R.string.delete_apply_message_failure, e?.message)
                                                    )
                                                }
                                            )
                                        } }
                                    },
                                )
                                // The returned value is invoked immediately with the current item
                                // scope and index, so it draws inside the same lazy item as the
                                // row above.
                                FriendsApplyScreenItemContent(friendsApplyState.list, this@FriendsApplyActivity)(this, index)
                            }
                        }
                    }
                    // Drawn after the list inside the Box, so it appears on top of the list,
                    // centred at the top edge.
                    PullRefreshIndicator(
                        refreshing.value,
                        swipeRefreshState,
                        Modifier.align(Alignment.TopCenter),
                        contentColor = primaryColor,
                    )
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val chatBodyState = friendsApplyViewModel.chatBodyState.collectAsState()
            // The Unit key makes loadData run once when the content enters composition, not again
            // on each recomposition.
            LaunchedEffect(Unit) {
                friendsApplyViewModel.loadData()
            }
            // Collecting the flow as State makes this content recompose whenever the view model
            // emits a new state.
            val friendsApplyUiState = friendsApplyViewModel.friendsApplyState.collectAsState()
            val context = LocalContext.current
            AppMd3Theme {
                // The scaffold builder returns a composable function, which is invoked right away
                // inside the theme.
                FriendsApplyScaffoldContent(this@FriendsApplyActivity, context, friendsApplyUiState)()
            }
        }
    }
}
