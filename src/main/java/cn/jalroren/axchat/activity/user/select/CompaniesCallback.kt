/*
 * Converts a JSON array of companies and departments into a Compose state list of selectable
 * entries, then resumes the waiting coroutine with it. A failed request resumes the coroutine with
 * an empty list, so the caller receives a list in either case.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CompaniesCallback(
    private val continuation: CancellableContinuation<SnapshotStateList<SelectItem>>,
    private val model: SelectUserViewModel,
) : ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // The isActive check skips resuming once the continuation is cancelled or already resumed,
        // since a second resume would throw.
        if (continuation.isActive) {
            continuation.resume(mutableStateListOf())
        }
    }

    override fun onSuccess(data: JSONArray?) {
        val items = data?.toJavaList(JSONObject::class.java) ?: emptyList()
        val ret = items.mapTo(mutableStateListOf()) {
            val name = it.getString("name")
            val id = it.getString("id")
            val type = it.getString("type")
            // When there is no logo, the avatar falls back to a bundled drawable id: company for
            // type "company", department otherwise. So avatar can hold either a string or an int.
            val avatar = it.getString("logo") ?: if (type == "company") {
                R.drawable.company
            } else {
                R.drawable.department
            }
            // If an item in selectedItems already has this id, that object is returned as it is,
            // keeping its selection state, instead of a new unchecked entry.
            model.selectRepo.selectedItems.find { item -> item.id == id }
                ?: SelectItem(
                    type = ItemType.Department,
                    conversationType = "DEPARTMENT",
                    name = name,
                    id = id,
                    avatar = avatar,
                    selected = mutableStateOf(false),
                    checkable = mutableStateOf(true),
                    checkVisible = mutableStateOf(false),
                )
        }
        if (continuation.isActive) {
            continuation.resume(ret)
        }
    }
}
