/*
 * Sealed state for a name: Init, or OnSuccess carrying the name.
 */
package cn.jalroren.axchat.activity

sealed class NameState {
    data object Init : NameState()

    data class OnSuccess(val name: String) : NameState()
}
