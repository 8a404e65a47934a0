/*
 * Defines white Material icon content as composable lambdas, each created once and held in a field
 * of a single object, so every caller shares the same instance instead of rebuilding the lambda on
 * each recomposition. Four lambdas take no parameters; one takes a Boolean and picks its icon from
 * it.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardDoubleArrowLeft
import androidx.compose.material.icons.filled.KeyboardDoubleArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The JvmField fields are read as plain static fields, and each one is fully built when the object
 * is first initialised.
 */
internal object `ComposableSingletons$VideoPlayerActivityKt` {
    @JvmField
    @Suppress("ktlint:standard:function-naming")
    val `lambda-1`: @Composable() (() -> Unit) = composableLambdaInstance(-631764843, false, @Composable {
        // A null contentDescription leaves this icon without an accessibility label, as is the
        // menu icon below.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = Color.White,
        )
    }) as @Composable () -> Unit

    @JvmField
    @Suppress("ktlint:standard:function-naming")
    val `lambda-2`: @Composable() (() -> Unit) = composableLambdaInstance(-1721907271, false, @Composable {
        Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = null,
            tint = Color.White,
        )
    }) as @Composable () -> Unit

    @JvmField
    @Suppress("ktlint:standard:function-naming")
    val `lambda-3`: @Composable() (() -> Unit) = composableLambdaInstance(1270947659, false, @Composable {
        // Sized at 48.dp, the same size as the forward icon and the play icon.
        Icon(
            imageVector = Icons.Filled.KeyboardDoubleArrowLeft,
            contentDescription = "快退5秒",
            modifier = Modifier.size(48.dp),
            tint = Color.White,
        )
    }) as @Composable () -> Unit

    @JvmField
    @Suppress("ktlint:standard:function-naming")
    val `lambda-4`: @Composable() ((Boolean) -> Unit) = composableLambdaInstance(-146711275, false, @Composable {
            // The caller passes the playing state, so one lambda serves both states: true draws
            // Pause at 52.dp, false draws PlayArrow at 48.dp.
            isPlaying: Boolean ->
        if (isPlaying) {
            Icon(
                imageVector = Icons.Filled.Pause,
                contentDescription = "暂停",
                modifier = Modifier.size(52.dp),
                tint = Color.White,
            )
        } else {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = "播放",
                modifier = Modifier.size(48.dp),
                tint = Color.White,
            )
        }
    }) as @Composable (Boolean) -> Unit

    @JvmField
    @Suppress("ktlint:standard:function-naming")
    val `lambda-5`: @Composable() (() -> Unit) = composableLambdaInstance(816158227, false, @Composable {
        // Mirrors the rewind icon, with the same 48.dp size and white tint.
        Icon(
            imageVector = Icons.Filled.KeyboardDoubleArrowRight,
            contentDescription = "快进5秒",
            modifier = Modifier.size(48.dp),
            tint = Color.White,
        )
    }) as @Composable () -> Unit
}
