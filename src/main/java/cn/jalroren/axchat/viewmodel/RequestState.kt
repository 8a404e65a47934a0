/*
 * Models a request that ends with a code string on success or a reason string.
 */
package cn.jalroren.axchat.viewmodel

sealed class RequestState {
    data object Init : RequestState()

    data object Requesting : RequestState()

    data class Success(val code: String) : RequestState()

    data class Failure2(val reason: String) : RequestState()
}
