/*
 * Five singleton states naming each stage of a consent request.
 */
package cn.jalroren.axchat.utils

sealed class ConsentState() {
    data object Init : ConsentState()
    data object Partial : ConsentState()
    data object Requesting : ConsentState()
    data object OnAgree : ConsentState()
    data object OnRefuse : ConsentState()
}
