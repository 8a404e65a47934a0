/*
 * Builds a user-picker screen from a JSON request held in the companion `value`, then returns the
 * users that were picked. onCreate reads options from its "data" object (group, share and meeting
 * flags, a limit, excluded ids, preselected users), turns them into SelectItem rows and hands them
 * to SelectContent. On confirm, a coroutine either closes the screen, opens a one-to-one chat, or
 * expands departments through the view model and flattens the users into ids and maps. That result
 * is delivered both through onSelectUsersDone and as the "result" extra of the returned intent.
 * Callers must set `value`, and optionally `onSelectUsersDone`, before starting the activity,
 * because onCreate reads both static fields.
 */
package cn.jalroren.axchat.activity.user.select

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.utils.ChatUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import dagger.hilt.android.AndroidEntryPoint
import torrirex.AvatarUtils
import torrirex.ConversationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

@AndroidEntryPoint
class SelectUserActivity : Hilt_SelectUserActivity() {

    private val selectUserViewModel: SelectUserViewModel by viewModel()

    companion object {
        // Static input shared by every launch; onCreate reads it once, so it must be assigned
        // before the activity starts, and it keeps its value afterwards.
        var value: JSONObject? = null
        // Runs on the main thread with the same object that is put into the result intent; the
        // default does nothing.
        var onSelectUsersDone: (data: JSONObject)->Unit = { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val jsonData = value?.getJSONObject("data")
        val methodId = intent?.getStringExtra("methodId")
        // Remind mode bypasses the size-based shortcuts in onConfirm.
        val isRemind = intent?.getBooleanExtra("isRemind", false) ?: false

        if (value != null && jsonData != null) {

            // fastjson returns a nullable Boolean, so an absent key becomes false.
            val isMeeting = jsonData.getBoolean("isMeeting") ?: false
            val isShare = jsonData.getBoolean("isShare") ?: false
            val groupId = jsonData.getString("groupId")
            // Any non-blank groupId forces group mode; otherwise isGroup must be exactly true, so
            // a missing flag counts as false.
            val isGroup = if (groupId.isNullOrBlank()) {
                jsonData.getBoolean("isGroup")==true
            } else {
                true
            }
            val groupName = jsonData.getString("groupName")
            // A missing total defaults to 999, and that value is passed to SelectContent as the
            // limit.
            val total = jsonData.getInteger("total") ?: 999
            val excludeUserIdList: List<String> = jsonData.getJSONArray("excludeUserIdList")?.toJavaList(String::class.java) ?: emptyList()
            // Excluded ids become rows that are selected but locked (checkable false), with an
            // empty name and an avatar derived from the id alone.
            val excludeUserIdSelectedList = excludeUserIdList.map { userId ->
                SelectItem(
                    name = "",
                    id = userId,
                    avatar = AvatarUtils.getAvatar(null, userId),
                    type = ItemType.User,
                    conversationType = "PRIVATE",
                    selected = mutableStateOf(true),
                    checkable = mutableStateOf(false),
                    checkVisible = mutableStateOf(true),
                )
            }
            val title = jsonData.getString("title") ?: getString(R.string.select_users)
            val users: List<JSONObject> = jsonData.getJSONArray("users")?.toJavaList(JSONObject::class.java) ?: emptyList()
            // Every incoming user starts selected. Checkable is false when its id also appears in
            // the excluded list, so a user "u1" who is also excluded cannot be unchecked. The
            // result is a snapshot state list, so changes made by SelectContent trigger
            // recomposition.
            val usersList = users.map { user ->
                val username = user.getString("userName") ?: ""
                val userId = user.getString("userId") ?: ""
                val userAvatar = AvatarUtils.getAvatar(user.getString("userAvatar"), userId)
                val conversationTypeStr = user.getString("conversationType") ?: "PRIVATE"
                SelectItem(
                    name = username,
                    id = userId,
                    avatar = userAvatar,
                    type = ItemType.User,
                    conversationType = conversationTypeStr,
                    selected = mutableStateOf(true),
                    checkable = mutableStateOf(excludeUserIdSelectedList.firstOrNull { it.id == userId }==null),
                    checkVisible = mutableStateOf(true),
                )
            }.toMutableStateList()
            setContent {

                // Controls the spinner shown while departments are expanded; it is remembered so
                // it survives recomposition.
                val showLoadingDialog = remember { mutableStateOf(false) }
                val scope = rememberCoroutineScope()


                AppMd3Theme(false) {

                    AnimatedVisibility(showLoadingDialog.value) {
                        CircularProgressIndicator()
                    }

                    SelectContent(
                        title,
                        groupId,
                        groupName,
                        selectUserViewModel,
                        users = usersList,
                        excludeUsers = excludeUserIdSelectedList,
                        total,
                        onConfirm = {
                            scope.launch(Dispatchers.IO) {
                                // Shortcuts based on the size of usersList. An empty list cancels.
                                // In a plain selection (not remind, group, share or meeting), one
                                // entry cancels and exactly two entries open a private chat. For
                                // example, the signed-in user plus "u2" opens a chat with "u2".
                                if (usersList.isEmpty()) {
                                    setResult(RESULT_CANCELED)
                                    finish()
                                    return@launch
                                } else if (usersList.size < 2 && !isRemind && !isGroup && !isShare && !isMeeting) {
                                    setResult(RESULT_CANCELED)
                                    finish()
                                    return@launch
                                } else if (usersList.size == 2  && !isRemind && !isGroup && !isShare && !isMeeting) {
                                    // Two members in a plain selection: open the private chat with the other user
                                    val userInfo = usersList.firstOrNull {
                                        // Skips the signed-in user. If no other entry exists, for
                                        // example when both entries carry the signed-in id, the
                                        // result is null.
                                        it.id != UserConstants.USER_INFO.id
                                    }
                                    if (userInfo == null) {
                                        // Shows a toast and returns without finishing, so the
                                        // picker stays open.
                                        ToastManager.enqueueToast(getString(R.string.contains_members_not_found, "该用户名"), false)
                                        return@launch
                                    }
                                    val conversationInfo = ConversationInfo().apply {
                                        toId = userInfo.id
                                        conversationType = userInfo.conversationType
                                        toName = userInfo.name
                                    }
                                    ChatUtils.toChat(
                                        this@SelectUserActivity,
                                        conversationInfo,
                                        true
                                    )
                                    // The result is canceled even after the chat opens, so the
                                    // caller receives no selection from this path.
                                    setResult(RESULT_CANCELED)
                                    finish()
                                    return@launch
                                }
                                showLoadingDialog.value = true
                                // The working copy lets department members be gathered without
                                // altering the list that is shown on screen.
                                val tempSelectedUserList = mutableStateListOf<SelectItem>()
                                tempSelectedUserList.addAll(usersList)
                                // distinctBy ensures each department is expanded only once even if
                                // it is listed twice. Failures are logged per department, so the
                                // remaining departments are still requested.
                                for (selected in usersList.distinctBy { it.id }) {
                                    if (selected.type == ItemType.Department) {
                                        try {
                                            // The view model receives the locked exclusion rows
                                            // and the working list for this department id.
                                            selectUserViewModel.requestDepartmentAllUsers(
                                                selected.id,
                                                excludeUserIdSelectedList,
                                                tempSelectedUserList
                                            )
                                        } catch (e: Throwable) {
                                            LogServer.error(e)
                                        }
                                    }
                                }

                                // distinctBy keeps the first row for each id, and dropWhile
                                // followed by filter leaves only User rows. For example, [Dept d1,
                                // User a, User a, User b] becomes [d1, a, b] and then [a, b]. Any
                                // exception yields an empty list.
                                val selectedMaps:List<JSONObject> = try {
                                    tempSelectedUserList.distinctBy { it.id }
                                        .dropWhile { it.type != ItemType.User }.filter { it.type==ItemType.User }.map {
                                            JSONObject().apply {
                                                put("userName", it.name)
                                                put("userId", it.id)
                                                put("avatar", it.avatar)
                                                put("conversationType", it.conversationType)
                                            }
                                        }
                                } catch (e: Throwable) {
                                    LogServer.error(e)
                                    arrayListOf()
                                }

                                // This is the same pipeline as selectedMaps, so the ids come in
                                // the same order and userIds[i] matches userList[i] unless
                                // building the maps threw.
                                val selectedIds = tempSelectedUserList.distinctBy { it.id }
                                    .dropWhile { it.type != ItemType.User }.filter { it.type==ItemType.User }
                                    .map { it.id }
                                val retData = JSONObject().apply {
                                    put("userIds", selectedIds)
                                    put("userList", selectedMaps)
                                }
                                // Switches to the main thread to reset the spinner, run the
                                // callback and finish.
                                withContext(Dispatchers.Main) {
                                    showLoadingDialog.value = false
                                    // Waits 200 ms after hiding the spinner before the callback
                                    // runs.
                                    delay(200L)
                                    onSelectUsersDone(retData)
                                    val intent = intent
                                    if (intent != null) {
                                        try {
                                            // The result travels as a JSON string. A serialization
                                            // error is only logged, and methodId is still added
                                            // afterwards.
                                            intent.putExtra("result", JSON.toJSONString(retData))
                                        } catch (e: Throwable) {
                                            LogServer.error(e)
                                        }
                                        // Echoes the caller's methodId, or an empty string when
                                        // none was given, so the caller can match this reply to
                                        // its request.
                                        intent.putExtra("methodId", methodId?:"")
                                    }
                                    // Result code 4 marks a completed selection, unlike the
                                    // RESULT_CANCELED used by every other exit.
                                    setResult(4, intent)
                                    finish()
                                }
                            }
                        },
                        onToast = { msg ->
                            ToastManager.enqueueToast(msg, false)
                        },
                        onCancel = {
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                    )

                }
            }
        } else {
            // When `value` or its "data" object is missing, a toast is shown and the screen closes
            // without setting a result.
            ToastManager.enqueueToast("选人参数传的不对",false)
            finish()
        }
    }
}
