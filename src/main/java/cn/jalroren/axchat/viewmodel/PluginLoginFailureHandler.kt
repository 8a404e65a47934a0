/*
 * Function object relaying each throwable unchanged to the user-info failure callback.
 */
package cn.jalroren.axchat.viewmodel

class PluginLoginFailureHandler(
    private val onGetUserInfoFailure: (Throwable) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        onGetUserInfoFailure(it)
    }
}
