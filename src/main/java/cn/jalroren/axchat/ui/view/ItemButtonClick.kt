/*
 * Click handler that passes its item and back callback to the view's processInvokeId when invoked.
 */
package cn.jalroren.axchat.ui.view

import cn.jalroren.axchat.data.MoreToolItem

/**
 * 点击事件
 */
internal class ItemButtonClick(
    private val view: MoreToolComposeView,
    private val item: MoreToolItem<*>,
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        view.processInvokeId(item, onBack)
    }
}
