/*
 * Singleton constraint function that anchors an element to the parent's start and centers it
 * vertically.
 */
package cn.jalroren.axchat.ui.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentStartTopBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // The end side is left unlinked, so the element stays at the start edge.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
