/*
 * Supplies the web-view dialog header's click handlers and icon slots. Each action function
 * returns a plain lambda that closes the dialog, walks the page history back or toggles pinning.
 * Each icon function returns a composable lambda that draws the matching 22 dp icon.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView
import torrirex.pinned
import torrirex.unPinned

// The header's buttons and icons (WebViewBottomDialogHeader).

internal fun closeDialogAction(dialog: BaseBottomDialog): () -> Unit = { dialog.close() }

/**
 * Returns the same stored composable lambda-1 from WebViewBottomDialogComposables on every call,
 * instead of building a new one.
 */
internal fun closeIcon(): @Composable () -> Unit = WebViewBottomDialogComposables.`lambda-1`

/** Walks the page's history back; with none left the tap does nothing. */
internal fun webViewBackAction(activity: BaseActivity, view: BaseWebView): () -> Unit = {
    if (view.canGoBack()) view.goBack()
}

/**
 * Builds a new composable each call; it has no content description, so screen readers announce no
 * label for it.
 */
internal fun backIcon(): @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(22.dp))
}

/** Unpins when pinned, otherwise pins. */
internal fun pinAction(dialog: BaseBottomDialog, pinned: State<Boolean>): () -> Unit = {
    if (pinned.value) dialog.unPinned() else dialog.pinned()
}

/**
 * Reads pinned.value inside the composable, so the icon switches between ic_pin and ic_unpin
 * whenever the state changes.
 */
internal fun pinIcon(pinned: State<Boolean>): @Composable () -> Unit = {
    Image(
        painter = painterResource(id = if (pinned.value) R.drawable.ic_pin else R.drawable.ic_unpin),
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
}
