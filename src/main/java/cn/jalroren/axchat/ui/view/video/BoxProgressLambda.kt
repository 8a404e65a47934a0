/*
 * Draws a small spinning progress indicator in the bottom-end corner of a Box, as content for an
 * animated-visibility block, using the Box scope captured at construction.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import torrirex.primaryColor

class BoxProgressLambda(private val boxScope: BoxScope) :
    @Composable() ((AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        CircularProgressIndicator(
            modifier = with(boxScope) {
                Modifier
                    .size(16.dp)
                    .align(Alignment.BottomEnd)
            },
            color = primaryColor,
            strokeWidth = 4.dp
        )
    }
}
