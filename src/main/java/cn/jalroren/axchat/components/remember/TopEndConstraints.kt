/*
 * Attaches a constrained composable's top to the parent's top and its end to the parent's end,
 * inset by 4 dp.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal
object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 4.dp)
    }
}
