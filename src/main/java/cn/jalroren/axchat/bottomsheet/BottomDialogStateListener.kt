/*
 * Holds replaceable show, close and state-change callbacks for a bottom sheet; each defaults to
 * doing nothing.
 */
package cn.jalroren.axchat.bottomsheet

open class BottomDialogStateListener {
   var onShow : () -> Unit = {}
   var onClose : () -> Unit = {}

   var onState : (sheet: BaseBottomDialog, newState: Int) -> Unit = { _, _ ->}
}
