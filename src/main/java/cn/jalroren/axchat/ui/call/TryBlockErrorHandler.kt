/*
 * Handles a caught exception only by printing its stack trace.
 */
package cn.jalroren.axchat.ui.call

internal object TryBlockErrorHandler : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        it.printStackTrace()
    }
}
