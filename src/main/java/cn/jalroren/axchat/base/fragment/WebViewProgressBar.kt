/*
 * Draws a one-dp, full-width progress line for the web view. It reads the fraction from a
 * caller-owned MutableFloatState, so each update recomposes the indicator.
 */
package cn.jalroren.axchat.base.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import torrirex.primaryColor

internal class WebViewProgressBar(
    private val progress: MutableFloatState
) : @Composable (AnimatedVisibilityScope) -> Unit {

    /**
     * The scope parameter lets the instance serve as animated-visibility content. With a
     * transparent track, only the filled part shows, and 1f fills the width.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        LinearProgressIndicator(
            progress = progress.floatValue,
            color = primaryColor,
            backgroundColor = Color.Transparent,
            modifier = Modifier.fillMaxWidth().height(1.dp)
        )
    }
}
