/*
 * A sealed set of states for an update dialog, where `Show` carries the old and new version
 * strings and the other three are singletons that print bare names.
 */
package cn.jalroren.axchat.viewmodel

sealed class UpdateDialogState {

    data object Init : UpdateDialogState() {
        override fun toString(): String {
            return "Init"
        }
    }

    data class Show(val oldVersion: String, val newVersion: String) : UpdateDialogState()

    data object Loading : UpdateDialogState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object Close : UpdateDialogState() {
        override fun toString(): String {
            return "Close"
        }
    }
}
