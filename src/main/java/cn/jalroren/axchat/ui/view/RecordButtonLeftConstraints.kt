/*
 * Constraint block that places an element to the left of the record button. Horizontally it runs
 * from the parent's start to the button's start. Vertically it spans the parent.
 */
package cn.jalroren.axchat.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RecordButtonLeftConstraints(
    private val recordButtonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top) // 顶部对齐父容器
            end.linkTo(recordButtonRef.start) // 右侧约束到录音区域左边界
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
