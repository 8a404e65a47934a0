/*
 * Pins a composable to the parent's start, end and bottom edges, centring it horizontally along
 * the bottom.
 */
package cn.jalroren.axchat.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEdgesConstraints : (ConstrainScope) -> Unit {
    override fun invoke(avatarIcon: ConstrainScope) {
        with(avatarIcon) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
