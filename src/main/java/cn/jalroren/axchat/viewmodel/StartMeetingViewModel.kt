/*
 * Holds the form state for starting a meeting and the participants chosen for it. Compose state
 * fields hold the title, target, type and flags, while two StateFlows hold the member list and the
 * matching user IDs. Each method that writes members writes both flows together. Members come from
 * a group lookup, from the current user alone, or from a selection handed back through
 * changeSelectMembers. selectMember prepares the selection screen, and start passes the current
 * values to a callback.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cn.jalroren.axchat.activity.StartMeetingActivity
import cn.jalroren.axchat.activity.user.select.SelectUserActivity
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarHelper
import torrirex.GroupApi
import torrirex.MemberInfo
import torrirex.ResponseCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StartMeetingViewModel : ViewModel() {
    var title: String by mutableStateOf("")
    var toId: String by mutableStateOf("")
    var type: String by mutableStateOf("")
    var isLive: Boolean by mutableStateOf(false)
    var meetingType: String by mutableStateOf("")

    private val _userIds = MutableStateFlow<List<String>>(listOf())
    val userIds = _userIds.asStateFlow()

    private val _members = MutableStateFlow<List<MemberInfo>>(listOf())
    val members = _members.asStateFlow()

    companion object {
        val factory = viewModelFactory {
            initializer {
                StartMeetingViewModel()
            }
        }
    }

    /**
     * The IDs are rebuilt from the new list, so both flows keep the same order and length.
     */
    fun changeSelectMembers(memberInfos: List<MemberInfo>) {
        _members.value = memberInfos
        _userIds.value = _members.value.map { it.userId }
    }

    /**
     * A non-empty id fetches the group asynchronously. An empty id sets the current user as the
     * only member straight away.
     */
    fun getConferenceMembers(conversationId: String) {
        if (conversationId.isNotEmpty()) {
            GroupApi.getMembers(
                conversationId,
                object : ResponseCallback<JSONArray> {
                    // Failures are ignored, so members and IDs keep whatever values they held
                    // before.
                    override fun onFail(httpException: DDOkHttpException) {
                    }

                    override fun onSuccess(result: JSONArray) {
                        val list: MutableList<MemberInfo> = result.toJavaList(
                            MemberInfo::class.java,
                        )
                        // Keeps only the entry matching the current user. A ten-member group gives
                        // a one-element list, or an empty list if the user is not among the
                        // members.
                        val l = list.filter {
                            it.userId == UserConstants.USER_INFO?.id
                        }
                        _members.value = l
                        _userIds.value = _members.value.map { it.userId }
                    }
                },
            )
        } else {
            val member = MemberInfo().apply {
                userId = UserConstants.USER_INFO?.id
            }
            _members.value = listOf(member)
            _userIds.value = listOf(UserConstants.USER_INFO.id)
        }
    }

    /**
     * True only for the exact string "create".
     */
    fun isCreate() = meetingType == "create"

    fun selectMember(
        activity: StartMeetingActivity,
        groupId: String,
        block: Intent.() -> Unit,
    ) {
        // With nothing selected yet, a single entry for the current user is sent instead, so the
        // selection screen always receives at least one user.
        val list1: List<MemberInfo> = _members.value.ifEmpty {
            val member = MemberInfo().apply {
                userId = UserConstants.USER_INFO?.id
                userName = UserConstants.USER_INFO?.name
                avatar = AvatarHelper.getAvatar(null, userId)
            }
            listOf(member)
        }

        val intent = Intent()
        val select =
            JSONObject().apply {
                put("users", list1)
                put("isAllSelection", true)
                put("excludeUserIdList", listOf(UserConstants.USER_INFO?.id))
                put("total", 15)
                put("isMeeting", true)
                if (groupId.isNotEmpty()) {
                    LogServer.error(groupId)
                    put("groupId", groupId)
                }
            }
        // The payload travels through a static field on SelectUserActivity, not through intent
        // extras, so it is set before the intent is handed to block.
        SelectUserActivity.value =
            JSONObject().apply {
                put("title", "添加参会人")
                put("data", select)
            }
        intent.setClass(activity, SelectUserActivity::class.java)
        // The intent carries only the target class; block decides what extras to add and whether
        // to launch it.
        block(intent)
    }

    /**
     * Passes a snapshot of the current fields and user IDs to f without checking any of them.
     */
    fun start(f: (
        type: String,
        toId: String,
        title: String,
        userIds: List<String>,
    ) -> Unit) {
        f(type, toId, title, _userIds.value)
    }
}
