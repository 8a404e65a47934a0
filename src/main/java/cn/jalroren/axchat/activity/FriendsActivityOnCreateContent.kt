/*
 * Builds the friends screen's Compose UI from the activity, a context and a state holder of
 * friends data. Invoking an instance composes a Scaffold whose top bar comes from FriendsTopBar
 * and whose body passes the current friends value to the activity's MyFriendsPage. Reading
 * friends.value inside the content lambda makes the body recompose when that state changes.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.viewmodel.FriendsViewModel

/** Screen content of FriendsActivity: a scaffold with the top bar and the friends list. */
internal class FriendsActivityOnCreateContent(
    private val activity: FriendsActivity,
    private val context: Context,
    private val friends: State<FriendsViewModel.FriendsState>
) {
    /**
     * Being a composable operator, an instance is called as instance() from inside composition.
     */
    @Composable
    operator fun invoke() {
        // Only the top and bottom scaffold padding are applied, so the page fills the space
        // between the bars but gets no horizontal inset.
        Scaffold(
            topBar = { FriendsTopBar(activity)() },
            content = { padding: PaddingValues ->
                activity.MyFriendsPage(
                    context,
                    friends.value,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = padding.calculateTopPadding(),
                            bottom = padding.calculateBottomPadding()
                        ))
            }
        )
    }
}
