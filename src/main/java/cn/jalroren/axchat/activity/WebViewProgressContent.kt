/*
 * Draws a 1dp full-width linear progress bar in the primary color over a transparent track, with
 * an AnimatedVisibility content signature so an animated visibility container can show and hide
 * it.
 */
package cn.jalroren.axchat.activity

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

internal class WebViewProgressContent(private val progress: MutableFloatState) :
    @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // Reading floatValue here recomposes the bar whenever the shared state changes; Material
    // treats progress as a fraction from 0 to 1.
    LinearProgressIndicator(
        progress.floatValue,
        modifier = Modifier.fillMaxWidth().height(1.dp),
        color = primaryColor,
        backgroundColor = Color.Transparent,
    )
  }
}
