/*
 * Constrains a composable to the parent's bottom, start and end edges, so it sits horizontally
 * centred at the bottom.
 */
package cn.jalroren.axchat.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomParentEdgesConstraints : (ConstrainScope) -> Unit {
    override fun invoke(box: ConstrainScope) {
        with(box) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
