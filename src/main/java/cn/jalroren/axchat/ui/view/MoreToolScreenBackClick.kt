/*
 * Function object that forwards each invocation to the wrapped back callback.
 */
package cn.jalroren.axchat.ui.view

/**
 * 后退回调
 */
private class MoreToolScreenBackClick(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
