/*
 * Shows the user's groups in a Compose screen. MyGroupScreen collects the view model's group list
 * state, asks it to load the groups when the screen first enters composition, and passes the state
 * to GroupPage inside a Scaffold with a top app bar. GroupPage chooses what to draw from that
 * state: nothing before loading starts, a loading view, the failure reason, an empty message, or a
 * lazy list of groups. Tapping a group calls the view model's openConversation with the current
 * context.
 */
package cn.jalroren.axchat.activity

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.utils.px2dp
import cn.jalroren.axchat.viewmodel.JsonListState
import cn.jalroren.axchat.viewmodel.JsonListState.JsonListFailure
import cn.jalroren.axchat.viewmodel.JsonListState.JsonListInit
import cn.jalroren.axchat.viewmodel.JsonListState.JsonListLoading
import cn.jalroren.axchat.viewmodel.JsonListState.JsonListSuccess
import cn.jalroren.axchat.viewmodel.MyGroupViewModel
import com.blankj.utilcode.util.BarUtils
import torrirex.ConversationInfo

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun MyGroupScreen(
    activityKt: MyGroupActivityKt,
    myGroupViewModel: MyGroupViewModel,
    onBack: () -> Unit
){
    // collectAsState recomposes this screen each time groupInfo emits, so GroupPage redraws
    // whenever the list state changes.
    val groups by myGroupViewModel.groupInfo.collectAsState()
    // Keyed on Unit, so loadMyGroups runs once when the composable enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        myGroupViewModel.loadMyGroups()
    }
    // The same context goes to GroupPage for its items and to the click lambda that opens a
    // conversation.
    val context = LocalContext.current
    // The content is padded by Scaffold's innerPadding, which covers the top app bar and the
    // system bars' bottom inset.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { MyGroupTitle(onBack) },
                windowInsets = WindowInsets(top = Dp(px2dp(BarUtils.getStatusBarHeight()).toFloat()))
            )
        },
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        GroupPage(
            context = context,
            groups = groups,
            Modifier.fillMaxSize().padding(innerPadding),
            { myGroupViewModel.openConversation(context, it) }
        )

    }


}

/**
 * @param groups 群列表数据状态
 * @param onClick 群点击事件
 */
@Composable
fun GroupPage(context: Context,groups: JsonListState, modifier: Modifier, onClick: (ConversationInfo) -> Unit) {
    // JsonListInit deliberately draws nothing, so the page stays blank until the view model moves
    // to loading.
    when (groups) {
        JsonListInit -> {

        }
        JsonListLoading -> {
            LoadingScreen(stringResource(R.string.loading))
        }
        is JsonListFailure -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The failure reason is shown verbatim, centred within the padded area.
                Text( text = groups.reason)
            }
        }
        is JsonListSuccess -> {
            val data = groups.list
            // A successful load that returns no groups shows a message instead of an empty list.
            if(data.isEmpty()){
                EmptyScreen(stringResource(R.string.you_are_not_have_any_group))
            }else{
                LazyColumn(modifier = modifier,
                    state = rememberLazyListState()
                ) {
                    // Each row is keyed by its "id" string so Compose keeps row state matched to
                    // the right group when the list changes. These keys must be unique within the
                    // list. GroupItem receives the whole list and the index along with the item.
                    itemsIndexed(data, {_, v -> v.getString("id")}) { index, item ->
                        GroupItem(data, context, onClick, index, item)
                    }
                }
            }
        }
    }

}
