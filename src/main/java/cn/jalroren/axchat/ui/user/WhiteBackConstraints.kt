/*
 * Constraint block that centers a child vertically on the top edge of whiteBackRef and places it
 * 20dp from the parent start.
 */
package cn.jalroren.axchat.ui.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WhiteBackConstraints(private val whiteBackRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(whiteBackRef.top)
            bottom.linkTo(whiteBackRef.top)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
