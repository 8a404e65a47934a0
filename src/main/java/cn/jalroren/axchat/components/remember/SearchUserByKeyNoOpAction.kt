/*
 * A no-argument callback that does nothing when invoked.
 */
package cn.jalroren.axchat.components.remember

object SearchUserByKeyNoOpAction : () -> Unit {

    override fun invoke() = Unit
}
