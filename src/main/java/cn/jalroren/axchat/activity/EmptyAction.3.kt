/*
 * A function object that does nothing when invoked, for callbacks that must be a no-op.
 */
package cn.jalroren.axchat.activity

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
