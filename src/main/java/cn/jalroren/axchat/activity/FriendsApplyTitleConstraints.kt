/*
 * Centres the title in its parent both horizontally and vertically by linking all four edges to
 * the parent's matching edges.
 */
package cn.jalroren.axchat.activity

import androidx.constraintlayout.compose.ConstrainScope

object FriendsApplyTitleConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }
}
