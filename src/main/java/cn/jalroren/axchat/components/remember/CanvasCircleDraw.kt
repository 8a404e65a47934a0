/*
 * Draws a green circle of radius 8 pixels at the draw scope's center, as one shared stateless
 * drawing lambda.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal
object CanvasCircleDraw : (DrawScope) -> Unit {
    override fun invoke(
        canvas: DrawScope
    ) {
        canvas.drawCircle(
            color = Color(0xFF00B853),
            radius = 8f
        )
    }
}
