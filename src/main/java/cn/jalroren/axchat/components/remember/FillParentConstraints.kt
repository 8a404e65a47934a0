/*
 * Pins all four edges of a constrained composable to the matching parent edges with no margins, so
 * it spans the whole parent.
 */
package cn.jalroren.axchat.components.remember

import androidx.constraintlayout.compose.ConstrainScope

internal
object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
