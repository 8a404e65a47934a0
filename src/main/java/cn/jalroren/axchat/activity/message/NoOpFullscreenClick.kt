/*
 * Click handler for full-screen editing whose invoke does nothing.
 */
package cn.jalroren.axchat.activity.message

internal object NoOpFullscreenClick : () -> Unit {
    override fun invoke() {
    }
}
