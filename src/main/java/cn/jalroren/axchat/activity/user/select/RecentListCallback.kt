/*
 * Reads recent conversations and keeps only private ones as selectable users. The result, or an
 * empty list on failure, resumes the waiting coroutine. The array is folded into a single Compose
 * state list, and any entry lacking an id, a name or a resolvable avatar is dropped.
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

class RecentListCallback(
    private val excludeUsers: List<SelectItem>,
    private val model: SelectUserViewModel,
    private val continuation: CancellableContinuation<SnapshotStateList<SelectItem>>,
) : ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        if (continuation.isActive) {
            continuation.resume(mutableStateListOf())
        }
    }

    override fun onSuccess(data: JSONArray?) {
        val items = data?.toJavaList(JSONObject::class.java) ?: emptyList()
        val ret = items.fold(mutableStateListOf<SelectItem>()) { acc, it ->
            val groupType = it.getString("conversationType")
            // Entries with no conversation type, or with any type other than "PRIVATE", are
            // skipped unchanged.
            if (groupType == null || groupType != "PRIVATE") {
                return@fold acc
            }
            val toId = it.getString("toId") ?: return@fold acc
            val avatar = it.getString("toAvatar") ?: (it.getString("userAvatar") ?: it.getString("avatar"))
            // A null from getAvatar drops the whole entry instead of showing it without an avatar.
            val getAvatar = AvatarUtils.getAvatar(avatar, toId) ?: return@fold acc
            val toName = it.getString("toName") ?: return@fold acc
            // Users listed in excludeUsers stay in the list, but with checkable set to false.
            val itemIsSelectable = excludeUsers.find { item -> item.id == toId } == null
            val item = SelectItem(
                type = ItemType.User,
                conversationType = groupType,
                name = toName,
                id = toId,
                avatar = getAvatar,
                selected = mutableStateOf(false),
                checkable = mutableStateOf(itemIsSelectable),
                checkVisible = mutableStateOf(true),
            )
            // If a user with the same id is already selected, that existing object is added in
            // place of the new item, so its checked state carries over.
            acc.also { v ->
                val item1 = model.selectRepo.selectedItems.firstOrNull { item.id == it.id }
                    ?: item
                v.add(item1)
            }
        }
        if (continuation.isActive) {
            continuation.resume(ret)
        }
    }
}
