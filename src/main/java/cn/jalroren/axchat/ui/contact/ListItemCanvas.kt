/*
 * Draw callback that paints a small gray L-shaped corner with two 2px strokes, offset from the
 * canvas center.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object ListItemCanvas : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            // Moves the reference point 20px right and 20px up; on a 100x100 canvas, (50,50)
            // becomes (70,30).
            val center = center + Offset(20f, -20f)
            val side = 16f
            // Left edge runs from (c.x-16, c.y-16) down to (c.x-16, c.y+16); the next line goes
            // right from there to (c.x+16, c.y+16).
            drawLine(
                Color.Gray,
                start = center - Offset(side, side),
                end = center - Offset(side, -side),
                2f
            )
            drawLine(
                Color.Gray,
                start = center - Offset(side, -side),
                end = center - Offset(-side, -side),
                2f
            )
        }
    }
}
