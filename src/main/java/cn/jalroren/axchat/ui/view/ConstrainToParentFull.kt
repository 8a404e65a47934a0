/*
 * Singleton constraint function that links all four sides of an element to its parent, centering
 * it on both axes.
 */
package cn.jalroren.axchat.ui.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * As an object, one shared instance can be reused across compositions.
 */
internal object ConstrainToParentFull : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
