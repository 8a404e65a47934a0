/*
 * Shared no-argument callback that does nothing when invoked.
 */
package cn.jalroren.axchat.activity

/**
 * 无操作的回调。
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}
