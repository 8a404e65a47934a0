/*
 * Boolean callback that ignores the value it receives.
 */
package cn.jalroren.axchat.viewmodel

internal object MessageListenCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
