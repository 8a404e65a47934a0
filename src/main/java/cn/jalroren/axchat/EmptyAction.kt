/*
 * Shared no-op callback for slots that need a () -> Unit but should do nothing.
 */
package cn.jalroren.axchat

object EmptyAction : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
