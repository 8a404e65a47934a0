/*
 * A string callback that ignores its argument and does nothing.
 */
package cn.jalroren.axchat.components.remember

object SearchUserByKeyTextNoOpAction : (String) -> Unit {

    override fun invoke(it: String) {

    }
}
