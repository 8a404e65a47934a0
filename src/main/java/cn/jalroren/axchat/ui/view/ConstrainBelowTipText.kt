/*
 * Constraint function that centers an element horizontally and places it between the tip text and
 * the parent's bottom.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTipText(
    private val tipTextRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The same 5dp margin on top and bottom leaves equal space above and below, so the element
        // stays centered in that gap.
        constrainAs.top.linkTo(tipTextRef.bottom, margin = 5.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 5.dp)
    }
}
