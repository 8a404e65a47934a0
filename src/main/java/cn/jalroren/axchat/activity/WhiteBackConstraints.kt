/*
 * Positions a composable vertically centred on the top edge of whiteBackRef, 20dp in from the
 * parent's start.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WhiteBackConstraints(
    private val whiteBackRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(avatarIcon: ConstrainScope) {
        with(avatarIcon) {
            // Linking both top and bottom to the same line centres the item across that line.
            top.linkTo(whiteBackRef.top)
            bottom.linkTo(whiteBackRef.top)
            start.linkTo(parent.start, 20.dp)
        }
    }
}
