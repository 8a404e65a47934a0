/*
 * Lays out the contact screen as a pull-to-refresh box holding either an error screen with a retry
 * action or the lazy contact list, with the refresh indicator on top. isRefreshing and needRefresh
 * are shared with both refresh actions. isRefreshing also drives the pull state and the indicator,
 * so all three agree on whether a reload is running.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.ui.search.screen.components.EmptyPressRefreshScreen
import cn.jalroren.axchat.viewmodel.ContactViewModel

class ContactPullRefreshContent(
    private val isRefreshing: MutableState<Boolean>,
    private val fragment: ContactFragment, private val needRefresh: MutableState<Boolean>,
    private val isAllFailure: MutableState<Boolean>,
    private val activity: FragmentActivity,
    private val companiesContactState: State<ContactViewModel.CompanyState>,
    private val selectList: State<Map<Int, Boolean>>,
    private val frequentContactsState: State<ContactViewModel.FrequentContactState>,
    private val loginState: State<LoginState2>
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {

        // The pull state is remembered across recompositions but takes the current isRefreshing
        // each time. A pull past the threshold calls ContactRefreshAction.
        val state = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = ContactRefreshAction(fragment, isRefreshing, needRefresh)
        )
        // pullRefresh on the outer Box receives nested-scroll events from the list inside it, so
        // pulling down at the top of the list starts a refresh.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pullRefresh(state),
            contentAlignment = Alignment.TopCenter
        ) {

            // When isAllFailure is true the list is not composed at all. The error screen offers
            // its own refresh path through ContactEmptyRefreshAction.
            if (isAllFailure.value) {
                EmptyPressRefreshScreen(
                    stringResource(R.string.get_info_error),
                    ContactEmptyRefreshAction(fragment, isRefreshing, needRefresh)
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateContentSize(), content = ContactLazyListContent(
                        fragment,
                        activity,
                        companiesContactState,
                        selectList,
                        frequentContactsState,
                        loginState
                    )
                )

            }

            // The indicator is placed after the content so it draws over it, and the Box alignment
            // puts it at top center.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = state
            )
        }
    }
}
