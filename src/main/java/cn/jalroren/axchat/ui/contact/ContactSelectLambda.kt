/*
 * Opens ContactActivity for a top-level department. It passes the id, type, title and activity
 * type "3", along with a breadcrumb containing only this item.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Intent

import androidx.fragment.app.FragmentActivity

/**
 * 跳转部门详情
 */
class ContactSelectLambda(
    private val context: FragmentActivity,
    private val id: String,
    private val type: String,
    private val name: String,
    private val fragment: ContactFragment,
) : () -> Unit {
    override fun invoke() {
        // The contactBar value is built by hand as a one-element JSON array with no ancestors. For
        // example, name "Sales" and id "7" give [{"name":"Sales","id": "7"}].
        val intent = Intent().apply {
            // 部门ID
            putExtra("itemId", id)
            // 类型
            putExtra("itemType", type)
            // 标题
            putExtra("title", name)
            // 跳转类型
            putExtra("activityType", "3")
            // 上方面包屑部分
            putExtra("contactBar", "[{\"name\":\"$name\",\"id\": \"$id\"}]")
            setClass(fragment.requireActivity(), ContactActivity::class.java)
        }
        context.startActivity(intent)
    }
}
