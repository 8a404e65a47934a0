/*
 * Constraint for the icon box: 20dp below the parent top, centered horizontally, with its bottom
 * tied to the title's top.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 图片约束
 */
internal class ItemButtonIconConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 20.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Paired with the title's top-to-this link, this forms a vertical chain.
            bottom.linkTo(this@ItemButtonIconConstraint.title.top)
        }
    }
}
