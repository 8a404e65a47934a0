/*
 * Constraint function that centers an element horizontally in its parent and places it vertically
 * between the record button and the parent's bottom.
 */
package cn.jalroren.axchat.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 约束器：放在录音按钮下方
 */
internal class ConstrainBelowRecordButton(
    private val recordButtonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With both top and bottom linked, the element is centered in the space below the button
        // rather than placed directly against it.
        constrainAs.top.linkTo(recordButtonRef.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
