/*
 * Supplies constraint rules for an element placed 20 dp right of the record button and
 * bottom-aligned with it, while its top edge moves with the typed text and the recording state.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InitContentConstraints(
    val recordButtonRef: ConstrainedLayoutReference,
    val spelling: VoiceSpelling,
    val sendButtonRef: ConstrainedLayoutReference,
    val recordState: State<RecordState>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor = recordButtonRef.end, margin = 20.dp)
        constrainScope.bottom.linkTo(
            anchor = recordButtonRef.bottom,
            margin = 10.dp
        )
        // Both conditions must hold: when there is input text and recording is paused, the top
        // sits 14 dp below the send button, and otherwise it aligns with the record button's top.
        if (spelling.currentInputText.isNotEmpty() && recordState.value is RecordState.Pause) {
            constrainScope.top.linkTo(
                anchor = sendButtonRef.bottom,
                margin = 14.dp,
            )
        } else {
            constrainScope.top.linkTo(
                anchor = recordButtonRef.top,
            )
        }
    }

}
