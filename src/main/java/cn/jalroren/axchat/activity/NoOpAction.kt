/*
 * Function object whose invoke does nothing, usable wherever a () -> Unit callback is needed.
 */
package cn.jalroren.axchat.activity

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
