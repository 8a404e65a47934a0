/*
 * Returns true only when the captured index is 0, the first position.
 */
package cn.jalroren.axchat.ui.contact

class ContactIsFirstLambda(
    private val index: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return index == 0
    }
}
