/*
 * Wraps a ComposeView that renders ChatFunctionsContent full-size for a map of AppBean.
 * composeView stays null until init is called, and the content is disposed when the view leaves
 * its window or pool.
 */
package cn.jalroren.axchat.ui.view

import android.content.Context
import androidx.annotation.MainThread
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import cn.jalroren.axchat.model.AppBean

class ChatFunctions(
    private val context: Context
) {
    @get:MainThread
    var composeView: ComposeView? = null

    fun init(appBeans: Map<String, AppBean>) {
        initComposeView(appBeans)
    }

    private fun initComposeView(appBeans: Map<String, AppBean>) {
        // Each init call builds a fresh ComposeView and replaces the previous one.
        composeView = ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                ChatFunctionsContent(
                    modifier = Modifier.fillMaxSize(),
                    appBeans = appBeans
                )
            }
        }
    }
}
