/*
 * Renders a top-aligned column of child departments inside an AnimatedVisibilityScope. Each child
 * is a JSON object drawn through fragment.ListItem as a root, non-first row. For each child it
 * reads the name, id and type. It then builds that child's breadcrumb as its parent array plus
 * itself, serialized to a string. Clicking a row hands these values to ContactChildSelectLambda,
 * and the select callback does nothing.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import androidx.fragment.app.FragmentActivity

import coil.request.ImageRequest

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

private class ContactChildrenColumn(
    private val children: List<JSONObject>,
    private val fragment: ContactFragment,
    private val request: ImageRequest,
    private val context: FragmentActivity
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            children.forEach {
                    wrapper ->
                val childrenName = wrapper.getString("name")
                val childrenId = wrapper.getString("id")
                val childrenType = wrapper.getString("type")
                // 上级列表加上当前项
                val childrenParentStr =
                    (wrapper.getJSONArray("parent")?.takeIf { it.isNotEmpty() }?.let { JSONArray(ArrayList<Any?>(it)) } ?: JSONArray()).apply {
                        // The appended item is the full child object, including its own "parent"
                        // field. For example, a parent list [A] with child B serializes as [A, B].
                        add(wrapper)
                    }.toJSONString()
                
                fragment.ListItem(
                    request = request,
                    name = childrenName!!,
                    isFirst = false,
                    isRoot = true,
                    onClick = ContactChildSelectLambda(
                        context,
                        childrenId,
                        childrenType,
                        childrenParentStr,
                        childrenName,
                        fragment
                    ),
                    onSelect = ContactNoopLambda,
                )
            }
        }
    }
}
