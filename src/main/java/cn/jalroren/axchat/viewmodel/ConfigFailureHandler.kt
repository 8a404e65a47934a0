/*
 * Function object forwarding each throwable unchanged to the supplied failure callback.
 */
package cn.jalroren.axchat.viewmodel

class ConfigFailureHandler(
    private val onGetConfigFailure: (Throwable) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        onGetConfigFailure(it)
    }
}
