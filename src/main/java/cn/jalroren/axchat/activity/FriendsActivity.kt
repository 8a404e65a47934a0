/*
 * Shows the user's friends as a Compose screen driven by the view model's friends state. On
 * creation the content starts a one-time data load, collects that state and draws it inside the
 * app theme through a helper content function. Each state maps to its own view: a loading or empty
 * message, the failure reason, a pull-to-refresh list, or nothing while Init. The action classes
 * call back into openCard and openChat with the selected user id.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.utils.ChatUtils
import cn.jalroren.axchat.viewmodel.FriendsViewModel

import torrirex.ConversationInfo
import torrirex.primaryColor

import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsActivity : BaseActivity() {

    /**
     * Koin resolves this lazily on first access and keeps it in the activity's view model store,
     * so its state outlives activity recreation.
     */
    internal val friendsViewModel: FriendsViewModel by viewModel()

    internal fun openCard(userId: String) {
        // Starts UserInfoActivityKt with the id under the "userId" extra key and the new-task flag
        // set.
        val intent = Intent()
        intent.putExtra("userId", userId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(this, UserInfoActivityKt::class.java)
        startActivity(intent)
    }

    internal fun openChat(userId: String) {
        // Builds a private conversation addressed to the user and passes it to ChatUtils.toChat
        // with this activity as context.
        val ns = ConversationInfo()
        ns.setConversationType("PRIVATE")
        ns.setToId(userId)
        ChatUtils.toChat(this, ns)
    }

    @Composable
    fun MyFriendsPage(
        context: Context,
        friends: FriendsViewModel.FriendsState,
        modifier: Modifier
    ) {
        // Init draws nothing, and only the failure and list branches apply the caller's modifier.
        when (friends) {
            is FriendsViewModel.FriendsState.OnEmpty -> {
                EmptyScreen(text = stringResource(id = R.string.not_found_anything))
            }

            FriendsViewModel.FriendsState.Loading -> {
                LoadingScreen(text = stringResource(R.string.loading))
            }

            is FriendsViewModel.FriendsState.OnFailure -> {
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = friends.reason)
                }
            }

            is FriendsViewModel.FriendsState.OnSuccess -> {

                var isRefreshing by remember {
                    mutableStateOf(false)
                }
                val state = rememberLazyListState()
                // The flag is raised before loadData and lowered as soon as that call returns, so
                // the indicator shows refreshing only while the call itself runs.
                val pullRefreshState =
                    rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
                        isRefreshing = true
                        friendsViewModel.loadData()
                        isRefreshing = false
                    })
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    contentAlignment = Alignment.TopStart
                ) {
                    LazyColumn(
                        modifier = modifier,
                        state = state,
                    ) {
                        // The helper returns a list-building function, applied here to this
                        // LazyColumn's scope so that it can add items to the column.
                        MyFriendsListContent(friends, context, this@FriendsActivity)(this)
                    }
                    // Drawn after the list so it sits on top, centred at the top despite the box's
                    // top-start alignment.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        contentColor = primaryColor,
                    )
                }
            }

            is FriendsViewModel.FriendsState.Init -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Keyed on Unit, so the load runs once when this content enters composition and not on
            // recomposition.
            LaunchedEffect(key1 = Unit) {
                loadFriendsData(this@FriendsActivity)
            }
            val state = friendsViewModel.friendsState.collectAsState()
            val context = LocalContext.current
            AppMd3Theme {
                FriendsActivityOnCreateContent(this@FriendsActivity, context, state)()
            }
        }
    }
}
