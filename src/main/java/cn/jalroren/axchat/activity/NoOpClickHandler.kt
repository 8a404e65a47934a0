/*
 * Click callback that does nothing when invoked and returns Unit.
 */
package cn.jalroren.axchat.activity

internal object NoOpClickHandler : () -> Unit {
    override fun invoke() = Unit
}
