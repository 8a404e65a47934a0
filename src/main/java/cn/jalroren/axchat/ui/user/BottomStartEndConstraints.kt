/*
 * Constraint block pinning a ConstraintLayout child to the parent bottom, centered horizontally
 * between parent start and end.
 */
package cn.jalroren.axchat.ui.user

import androidx.constraintlayout.compose.ConstrainScope

object BottomStartEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
