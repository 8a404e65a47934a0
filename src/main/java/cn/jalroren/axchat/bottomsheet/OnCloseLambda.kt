/*
 * Turns a no-argument close callback into a String callback that ignores its argument.
 */
package cn.jalroren.axchat.bottomsheet

internal class OnCloseLambda(private val onClose: () -> Unit) : (String) -> Unit {

    override fun invoke(p1: String) {
        onClose()
    }
}
