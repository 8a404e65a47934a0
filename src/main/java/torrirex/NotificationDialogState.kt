/*
 * Models a notification dialog as Init, Show or Close, with Show and Close carrying their
 * NotificationModel.
 */
package torrirex

import cn.jalroren.axchat.ui.dialog.NotificationDingDialog

sealed class NotificationDialogState {
    data object InitState : NotificationDialogState() {
        /**
         * Prints "Init" rather than the object name InitState.
         */
        override fun toString(): String {
            return "Init"
        }
    }

    data class CloseState(val model: NotificationDingDialog.NotificationModel) :
        NotificationDialogState() {
        override fun toString(): String {
            // The printed name drops the "State" suffix, as Show does.
            return "Close(model=$model)"
        }
    }

    data class ShowState(val model: NotificationDingDialog.NotificationModel) :
        NotificationDialogState() {
        override fun toString(): String {
            return "Show(model=$model)"
        }
    }
}
