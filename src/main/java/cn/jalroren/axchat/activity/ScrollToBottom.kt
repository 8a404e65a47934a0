/*
 * After a 100 ms pause, logs and calls the page's chatScrollBottom function, so it must run in a
 * coroutine.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.delay

/**
 * 调用原生滚动到底部事件
 */
suspend fun WebViewActivityKt.scrollToBottom() {
    delay(100)
    LogServer.debug("WebViewActivity", "滚动到底部")
    this.webView.evalNativeJs("chatScrollBottom")
}
