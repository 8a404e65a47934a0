package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.viewmodel.MessageViewModel
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.onFailure
import xyz.garvotro.router.put

/**
 * Opens a tool bar entry's page in the web screen with the entry's own flags. A failed navigation
 * is only logged.
 */
fun openToolBarItem(
    context: Context,
    isResume: Boolean,
    isNotify: Boolean,
    hideHead: Boolean,
    title: String?,
    isEnableScreenRotation: Boolean,
    showWatermark: Boolean,
    isGestureBack: Boolean,
    isFullScreen: Boolean,
    isEnableRefresh: Boolean,
    isEnableInput: Boolean,
    url: String?,
) {
    ImNavigation.navigateTo(
        NavigatorScreen.WebViewScreen.path,
        context,
        imNavParams {
            put("url", url ?: "")
            put("title", title ?: "")
            put("isResume", isResume)
            put("isNotify", isNotify)
            put("hideHead", hideHead)
            put("isEnableScreenRotation", isEnableScreenRotation)
            put("showWatermark", showWatermark)
            put("isGestureBack", isGestureBack)
            put("isFullScreen", isFullScreen)
            put("isEnableRefresh", isEnableRefresh)
            put("isEnableInput", isEnableInput)
        },
        imNavListener {
            onFailure { error -> LogServer.debug("openToolBarItem", error.stackTraceToString()) }
        }
    )
}

/**
 * A tool bar entry's badge count; more than 99 shows as 99+.
 */
@Composable
fun ToolBarBadgeContent(count: Long, status: MessageViewModel.ShownToolbarBadgeStatus, id: String?) {
    Text(text = if (count > 99) "99+" else count.toString(), fontSize = 10.sp)
}

// The preview text of a conversation row is kept in a state that the row's TextView reads back.
fun messagePreviewsWriteText(text: androidx.compose.runtime.MutableState<String>, value: String) {
    text.value = value
}

fun messagePreviewsReadText(text: androidx.compose.runtime.MutableState<String>): String = text.value
