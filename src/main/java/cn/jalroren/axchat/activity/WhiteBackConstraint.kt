/*
 * Constraint block that places an element's top 4 dp below the referenced element's top and its
 * end 8 dp inside that element's end edge.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WhiteBackConstraint(
    private val whiteBackRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(whiteBackRef.top, 4.dp)
        constrainScope.end.linkTo(whiteBackRef.end, 8.dp)
    }
}
