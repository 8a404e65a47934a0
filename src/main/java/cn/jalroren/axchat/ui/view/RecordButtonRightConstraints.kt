/*
 * Constraint block that places an element to the right of the record button. Horizontally it runs
 * from the button's end to the parent's end. Vertically it spans the parent.
 */
package cn.jalroren.axchat.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RecordButtonRightConstraints (
    private val recordButtonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit  {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top) // 顶部对齐父容器
            end.linkTo(parent.end)
            start.linkTo(recordButtonRef.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
