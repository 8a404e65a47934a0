/*
 * Pins a ConstraintLayout child to its parent's start, end and bottom edges, leaving the top
 * unconstrained.
 */
package cn.jalroren.axchat.ui.user

import androidx.constraintlayout.compose.ConstrainScope

internal object UserInfoConstrainAs: (ConstrainScope)->Unit{
    override fun invoke(constrainAs: ConstrainScope){
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With no top link, only the bottom edge sets the vertical position.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
