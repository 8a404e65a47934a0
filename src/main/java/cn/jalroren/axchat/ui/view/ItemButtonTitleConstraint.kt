/*
 * Constraint for the title: 5dp below the given reference's bottom, centered horizontally, with
 * its bottom at the parent's bottom.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标题约束
 */
internal class ItemButtonTitleConstraint(
    private val background: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(this@ItemButtonTitleConstraint.background.bottom, margin = 5.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Together with the icon constraint this closes the vertical chain from parent top to
            // parent bottom.
            bottom.linkTo(parent.bottom)
        }
    }
}
