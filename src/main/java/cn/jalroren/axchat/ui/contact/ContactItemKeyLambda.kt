/*
 * Builds a list key from the index and items[i] using the supplied key function.
 */
package cn.jalroren.axchat.ui.contact

class ContactItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>
): (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key.invoke(i, items[i])
    }
}
