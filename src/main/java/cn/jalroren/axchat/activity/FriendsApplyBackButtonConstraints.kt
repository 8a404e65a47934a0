/*
 * Places the back button at the parent's start edge and centres it vertically by linking both its
 * top and bottom to the parent.
 */
package cn.jalroren.axchat.activity

import androidx.constraintlayout.compose.ConstrainScope

object FriendsApplyBackButtonConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }
}
