/*
 * Singleton text listener that ignores whatever string it receives.
 */
package cn.jalroren.axchat.ui.view

private object NoOpTextListener : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
