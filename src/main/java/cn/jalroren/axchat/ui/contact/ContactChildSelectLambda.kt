/*
 * Opens ContactActivity for a chosen child department. It passes the id, type, name, the
 * serialized ancestor list and activity type "3" as intent extras.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Intent

import androidx.fragment.app.FragmentActivity

/**
 * 跳转部门详情
 */
class ContactChildSelectLambda(
    private val context: FragmentActivity,
    private val childrenId: String?,
    private val childrenType: String?,
    private val childrenParentStr: String,
    private val childrenName: String,
    private val fragment: ContactFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent().apply {
            // 部门ID
            putExtra("itemId", childrenId)
            // 类型
            putExtra("itemType", childrenType)
            // 上级列表
            putExtra("contactBar", childrenParentStr)
            // 当前标题
            putExtra("title", childrenName)
            // 跳转类型
            putExtra("activityType", "3")
            // The target class is resolved against the fragment's host activity, and
            // requireActivity throws if the fragment is not attached. The start call itself goes
            // through the passed context.
            setClass(fragment.requireActivity(), ContactActivity::class.java)
        }
        context.startActivity(intent)
    }
}
