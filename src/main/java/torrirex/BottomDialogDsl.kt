/*
 * Configures a BaseBottomDialog by storing lambdas in its properties. baseBottomDialog constructs
 * the dialog and runs the block on it through apply, so every setter called in the block takes
 * effect before the dialog is returned. Each setter only assigns a property, so calling one twice
 * keeps only the last lambda.
 */
package torrirex

import androidx.compose.runtime.Composable
import android.view.View
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.bottomsheet.BaseBottomDialog
import cn.jalroren.axchat.bottomsheet.BottomDialogStateListener

// Builder calls that set up a BaseBottomDialog (and a BottomDialogStateListener) from a block.

fun baseBottomDialog(
    activity: BaseActivity,
    height: Int = 0,
    isPinnedToTop: Boolean = false,
    block: BaseBottomDialog.() -> Unit,
): BaseBottomDialog = BaseBottomDialog(activity, height, isPinnedToTop).apply(block)

/**
 * Needed because the receiver of an extension becomes its first JVM parameter, so without it this
 * function and the top-level one would both compile to baseBottomDialog(BaseActivity, int,
 * boolean, Function1).
 */
@JvmName("baseBottomDialogOn")
fun BaseActivity.baseBottomDialog(
    height: Int = 0,
    isPinnedToTop: Boolean = false,
    block: BaseBottomDialog.() -> Unit,
): BaseBottomDialog = baseBottomDialog(this, height, isPinnedToTop, block)

fun BaseBottomDialog.setContent(content: @Composable (BaseActivity) -> Unit) {
    this.content = content
}

fun BaseBottomDialog.onState(block: (BaseBottomDialog, Int) -> Unit) {
    this.onState = block
}

fun BaseBottomDialog.onShow(block: () -> Unit) {
    this.onShow = block
}

fun BaseBottomDialog.onClose(block: () -> Unit) {
    this.onClose = block
}

fun BaseBottomDialog.onBackPressed(block: BaseBottomDialog.() -> Unit) {
    this.onBackPressed = block
}

fun BaseBottomDialog.onGetView(block: () -> View?) {
    this.onGetView = block
}

/**
 * The block is stored in onEventBus; the dialog has no property named onEvent.
 */
fun BaseBottomDialog.onEvent(block: (Any) -> Unit) {
    this.onEventBus = block
}

fun BaseBottomDialog.onBindEventBus(block: BaseBottomDialog.() -> Unit) {
    this.onBindEventBus = block
}

fun BaseBottomDialog.onUnbindEventBus(block: BaseBottomDialog.() -> Unit) {
    this.onUnbindEventBus = block
}

// Docks the sheet at the top.
fun BaseBottomDialog.pinned() = changePinnedState(true)

fun BaseBottomDialog.unPinned() = changePinnedState(false)

fun BottomDialogStateListener.onState(block: (BaseBottomDialog, Int) -> Unit) {
    this.onState = block
}

fun BottomDialogStateListener.onShow(block: () -> Unit) {
    this.onShow = block
}

fun BottomDialogStateListener.onClose(block: () -> Unit) {
    this.onClose = block
}
