/*
 * Semantics block that publishes the given Measurer as the layout's design info provider, exposing
 * it through the semantics tree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cn.jalroren.axchat.ui.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * ConstraintLayout 语义。
 */
private class ItemButtonConstraintLayoutSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
