/*
 * Maps a JSON array of groups into a Compose state list of checkable group entries and resumes the
 * waiting coroutine with it. If the request fails, the coroutine receives an empty list.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarUtils
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GroupListCallback(
    private val continuation: CancellableContinuation<SnapshotStateList<SelectItem>>,
    private val model: SelectUserViewModel,
) : ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // The guard avoids resuming a continuation that is cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(mutableStateListOf())
        }
    }

    override fun onSuccess(data: JSONArray?) {
        val items = data?.toJavaList(JSONObject::class.java) ?: emptyList()
        val ret = items.mapTo(mutableStateListOf()) {
            // A missing name or id becomes an empty string rather than null. The avatar is taken
            // from "avatar" first, then "toAvatar", and is an empty string if neither resolves.
            val item = SelectItem(
                type = ItemType.Group,
                conversationType = "GROUP",
                name = it.getString("name") ?: "",
                id = it.getString("id") ?: "",
                avatar = AvatarUtils.getAvatar(it.getString("avatar"), null)
                    ?: AvatarUtils.getAvatar(it.getString("toAvatar"), null) ?: "",
                selected = mutableStateOf(false),
                checkable = mutableStateOf(true),
                checkVisible = mutableStateOf(false),
            )
            // Inside this lambda, it refers to each selected item. So a group that is already
            // chosen replaces the newly built entry and keeps its state.
            model.selectRepo.selectedItems.find { item.id == it.id }
                ?: item
        }
        if (continuation.isActive) {
            continuation.resume(ret)
        }
    }
}
