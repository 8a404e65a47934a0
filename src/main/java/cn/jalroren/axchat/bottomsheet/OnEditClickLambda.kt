/*
 * Lets onShowEditDialog be used where a String callback is expected, ignoring the argument.
 */
package cn.jalroren.axchat.bottomsheet

internal class OnEditClickLambda(private val onShowEditDialog: () -> Unit) : (String) -> Unit {

    override fun invoke(p1: String) {
        onShowEditDialog()
    }
}
