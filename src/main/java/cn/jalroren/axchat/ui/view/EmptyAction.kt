/*
 * Singleton no-argument action that does nothing when invoked.
 */
package cn.jalroren.axchat.ui.view

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
