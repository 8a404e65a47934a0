/*
 * Passes a row's selection toggle to fragment.contactViewModel.selectItem, keyed by the row's
 * index.
 */
package cn.jalroren.axchat.ui.contact

import com.alibaba.fastjson.JSONObject

/**
 * 更改选中状态（仅在有子项时）
 */
class ContactSelectItemLambda(
    private val children: List<JSONObject>,
    private val fragment: ContactFragment,
    private val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // When children is empty, the toggle is dropped and the view model state stays unchanged.
        if (children.isNotEmpty()) {
            fragment.contactViewModel.selectItem(index, selected)
        }
    }
}
