/*
 * Hosts the search screen in Compose. A Koin-provided view model exposes five state flows (result,
 * messages, history, contact, group), which are collected into Compose state and handed to
 * SearchScreen along with callbacks. Opening a conversation and saving history both hide the soft
 * keyboard and clear focus first. Leaving through the screen's back action or the system back key
 * does the same, then finishes the activity after 300 ms. The system bar colour is set when the
 * content first enters composition.
 */
package cn.jalroren.axchat.ui.search

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.ui.search.screen.SearchScreen
import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt
import cn.jalroren.axchat.utils.ChatUtils
import cn.jalroren.axchat.utils.px2dp

import com.blankj.utilcode.util.BarUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import torrirex.ConversationInfo
import torrirex.md_theme_light_surface

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivityKt : BaseActivity() {
    /**
     * Resolved lazily through Koin's viewModel delegate, so it is scoped to this activity and
     * outlives configuration changes.
     */
    private val searchViewModelKt by viewModel<SearchViewModelKt>()

    /**
     * Only the Scaffold's bottom padding is used; the top inset is computed from the status bar
     * height instead.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            val imeManager = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            val systemUiController = rememberSystemUiController()

            // Each collectAsState makes the content recompose when its flow emits a new value.
            val all by searchViewModelKt.result.collectAsState()
            val message by searchViewModelKt.messages.collectAsState()
            val history by searchViewModelKt.history.collectAsState()
            val contact by searchViewModelKt.contact.collectAsState()
            val group by searchViewModelKt.group.collectAsState()

            // Hides the keyboard and force-clears focus before ChatUtils.toChat opens the
            // conversation.
            val chat: (ConversationInfo) -> Unit = { conversation ->
                imeManager?.hide()
                focusManager.clearFocus(true)
                ChatUtils.toChat(context, conversation, true)
            }
            // history is read through the State delegate when the lambda runs, so the view model
            // receives the history list current at that moment, not at composition.
            val saveHistory: (String, String) -> Unit = { avatar, name ->
                imeManager?.hide()
                focusManager.clearFocus(true)
                searchViewModelKt.saveHistory(avatar, name, history.data)
            }

            // The Unit key runs this once when the content enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                systemUiController.setSystemBarsColor(
                    color = md_theme_light_surface,
                )
            }
            MaterialTheme(
                colorScheme = lightColorScheme(
                    primary = colorResource(id = R.color.common_bg),
                    background = md_theme_light_surface
                ),
            ) {
                // Top padding is the status bar height passed through px2dp, plus another 12 dp.
                // For example, if px2dp returns 24, the top inset is 36 dp.
                Scaffold(modifier = Modifier.fillMaxSize(), content = { padding ->
                    SearchScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = px2dp(BarUtils
                                    .getStatusBarHeight())
                                    .dp,
                                bottom = padding.calculateBottomPadding()
                            )
                            .padding(top = 12.dp),
                        searchViewModelKt = searchViewModelKt,
                        showChatRecord = ImConstants.isEnableSearchMessage,
                        showGroup = ImConstants.isEnableGroup,
                        history = history,
                        imeManager = imeManager,
                        focusManager = focusManager,
                        all = all,
                        message = message,
                        contact = contact,
                        group = group,
                        onClick = { conversation -> chat(conversation) },
                        saveHistory = saveHistory,
                        onBackFinish = {
                            imeManager?.hide()
                            focusManager.clearFocus(true)
                            lifecycleScope.launch {
                                // Finishing is postponed 300 ms after hiding the keyboard. The
                                // coroutine is tied to lifecycleScope, so it is cancelled if the
                                // activity is destroyed first.
                                delay(300)
                                finish()
                            }
                        }
                    )
                })
            }
            // Always enabled, so the system back key is intercepted and follows the same hide,
            // clear-focus and delayed-finish path as onBackFinish.
            BackHandler(true) {
                imeManager?.hide()
                focusManager.clearFocus(true)
                lifecycleScope.launch {
                    delay(300)
                    finish()
                }
            }
        }
    }
}
