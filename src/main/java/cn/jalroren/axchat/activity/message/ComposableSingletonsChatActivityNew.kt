/*
 * Holds fixed composable content for the chat screen: toolbar icons, the send label, emoji grid
 * headers and blank cells, and the voice button. Each piece is built once as an object property
 * and passed by reference wherever the chat UI needs it. None of them keeps state. lambda8,
 * lambda9 and lambda11 take an Int that their bodies never read, and lambda12 and lambda13 take a
 * Boolean that chooses what they draw.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.InsertEmoticon
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.sharp.Mic as SharpMic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

/**
 * 聊天页所有 lambda={} 的 Composable 单例存根，避免重组时重复创建 lambda
 */
object ComposableSingletonsChatActivityNew {
    /**
     * Has no content description, so screen readers skip it, and no size modifier, so its size
     * comes from the default icon size and the slot it sits in.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBackIosNew, contentDescription = null)
    }

    internal val lambda2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Menu, contentDescription = null)
    }

    /**
     * Sharp mic variant at 32dp, the same size as the emoticon and add-circle icons below, so the
     * input bar icons line up.
     */
    internal val lambda3: @Composable () -> Unit = {
        Icon(imageVector = Icons.Sharp.SharpMic, contentDescription = null, modifier = Modifier.size(32.dp))
    }

    internal val lambda4: @Composable () -> Unit = {
        Icon(Icons.Default.InsertEmoticon, contentDescription = null, modifier = Modifier.size(32.dp))
    }

    internal val lambda5: @Composable () -> Unit = {
        Icon(Icons.Default.AddCircleOutline, contentDescription = null, modifier = Modifier.size(32.dp))
    }

    /**
     * The RowScope receiver lets this be passed where row-shaped content is expected, such as a
     * button body; the text comes from the send string resource.
     */
    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.send), fontSize = 16.sp)
    }

    /**
     * Header cell for a lazy grid, 40dp wide and centered, drawn in the outline color so it reads
     * as a label rather than an emoji.
     */
    internal val lambda7: @Composable LazyGridItemScope.() -> Unit = {
        Box(
            modifier = Modifier.width(40.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "最近使用",
                color = MaterialTheme.colorScheme.outline,
                fontSize = 10.sp
            )
        }
    }

    /**
     * An empty 40dp square; the Int argument is ignored, so every item drawn with it is the same
     * blank space.
     */
    internal val lambda8: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(modifier = Modifier.size(40.dp))
    }

    internal val lambda9: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(modifier = Modifier.size(40.dp))
    }

    internal val lambda10: @Composable LazyGridItemScope.() -> Unit = {
        Box(
            modifier = Modifier.width(40.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "全部表情",
                color = MaterialTheme.colorScheme.outline,
                fontSize = 10.sp
            )
        }
    }

    internal val lambda11: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(modifier = Modifier.size(40.dp))
    }

    /**
     * When open is true it draws the stop drawable tinted white, and otherwise a white mic icon;
     * both are 40dp, so the button keeps its size when it toggles.
     */
    internal val lambda12: @Composable (Boolean) -> Unit = { open ->
        if (open) {
            Image(
                painter = painterResource(id = R.drawable.im_voice_spelling_stop),
                null, modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        } else {
            Icon(Icons.Default.Mic, null, Modifier.size(40.dp), Color.White)
        }

    }

    /**
     * Same body as lambda12, but a separate instance, so editing one does not change the other.
     */
    internal val lambda13: @Composable (Boolean) -> Unit = { open ->
        if (open) {
            Image(painter = painterResource(id = R.drawable.im_voice_spelling_stop),
                null, modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(Color.White))
        } else {
            Icon(Icons.Default.Mic, null, Modifier.size(40.dp), Color.White)
        }

    }
}
