/*
 * Holds stored composable lambdas for a web-view bottom sheet: close and refresh icons, an icon
 * that switches with the fullscreen state, and a send label. Every icon is drawn at 22dp with a
 * null contentDescription, so accessibility services get no label for it. Each lambda is a single
 * val on the object and is reused by every caller.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Fullscreen
import androidx.compose.material.icons.outlined.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

object WebViewBottomDialogComposables {

    internal val `lambda-1`: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
    }

    internal val `lambda-2`: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
    }

    /**
     * The caller passes the current state, not the target state. true shows FullscreenExit and
     * false shows Fullscreen, so the icon shows the action a tap would perform.
     */
    internal val `lambda-3`: @Composable ((Boolean) -> Unit) = { isFullscreen ->

        if(isFullscreen){
            Icon(
                imageVector = Icons.Outlined.FullscreenExit,
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }else{
            Icon(
                imageVector = Icons.Outlined.Fullscreen,
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }

    }

    /**
     * This Text comes from androidx.compose.material rather than material3, so it takes that
     * library's default text styling.
     */
    internal val `lambda-4`: @Composable ((RowScope) -> Unit) = { _ ->
        Text(text = stringResource(R.string.send))
    }
}
