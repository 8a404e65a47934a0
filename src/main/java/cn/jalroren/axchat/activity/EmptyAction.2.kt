/*
 * Singleton no-op () -> Unit callback; invoking it does nothing.
 */
package cn.jalroren.axchat.activity

object EmptyAction: () -> Unit {
    override fun invoke() {

    }
}
