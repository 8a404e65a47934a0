/*
 * Builds a group's member list for user selection. Each JSON member becomes a user entry; members
 * in excludeUsers are shown but cannot be checked, and members already chosen reuse their existing
 * object. A "select all" row goes first whenever there is at least one member. The mapping runs
 * inside runCatching, so any exception is logged and the coroutine resumes with an empty list
 * instead of failing.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarUtils
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GroupMembersCallback(
    private val continuation: CancellableContinuation<SnapshotStateList<SelectItem>>,
    private val excludeUsers: List<SelectItem>,
    private val model: SelectUserViewModel,
) : ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        if (continuation.isActive) {
            continuation.resume(mutableStateListOf())
        }
    }

    override fun onSuccess(data: JSONArray?) {
        val items = data?.toJavaList(JSONObject::class.java) ?: mutableStateListOf()
        runCatching {
            val ret = items.mapTo(mutableStateListOf()) {
                val userAvatar = it.getString("userAvatar")
                val userId = it.getString("userId")
                val userName = it.getString("userName")
                // True when userId is not in excludeUsers. The new entry's checkable is set from
                // this value.
                val itemIsSelectable = excludeUsers.find { item -> item.id == userId } == null
                // When the member is not already selected, a new entry is built. Its avatar source
                // falls back from toAvatar to userAvatar to avatar, and userId is passed along
                // with it.
                model.selectRepo.selectedItems.find { item -> item.id == userId }
                    ?: SelectItem(
                        type = ItemType.User,
                        conversationType = "PRIVATE",
                        name = userName,
                        id = userId,
                        avatar = AvatarUtils.getAvatar(
                            it.getString("toAvatar") ?: (userAvatar ?: it.getString("avatar")),
                            userId
                        ),
                        selected = mutableStateOf(false),
                        checkable = mutableStateOf(itemIsSelectable),
                        checkVisible = mutableStateOf(true),
                    )
            }
            // 全选
            if (ret.isNotEmpty()) {
                // The row starts checked only when every member is already selected. For example,
                // with three members of which two are selected, it starts unchecked.
                ret.add(
                    0,
                    SelectItem(
                        type = ItemType.ALL,
                        conversationType = "",
                        name = "全选",
                        id = "selectAll",
                        avatar = null,
                        selected = mutableStateOf(ret.all { it.selected.value }),
                        checkable = mutableStateOf(true),
                        checkVisible = mutableStateOf(true),
                    )
                )
            }
            if (continuation.isActive) {
                continuation.resume(ret)
            }
        }.onFailure {
            // Any exception thrown while mapping ends up here. It is logged, and the caller gets
            // an empty list.
            LogServer.error(it)
            if (continuation.isActive) {
                continuation.resume(mutableStateListOf())
            }
        }
    }
}
