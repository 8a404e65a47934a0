/*
 * Places a composable 12dp below the top of whiteBackRef and 12dp after the end of avatarIconRef,
 * using references captured at construction.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameConstraints(
    private val whiteBackRef: ConstrainedLayoutReference,
    private val avatarIconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(avatarIcon: ConstrainScope) {
        with(avatarIcon) {
            top.linkTo(whiteBackRef.top, 12.dp)
            start.linkTo(avatarIconRef.end, 12.dp)
        }
    }
}
