/*
 * Drives a user profile screen through three StateFlows: top-bar styling, user-info loading and
 * friend relation. Network callbacks write these flows, and the UI collects the read-only views.
 * loadData sets Loading, then hands UserInfoRequestCallback this instance; the callback writes
 * _userInfoState. Friend actions go through FriendApi, and deleteFriend re-queries status so
 * friendState follows the server. The remaining methods only build intents for navigation,
 * dialing, SMS, email and avatar editing, and leave the flows untouched.
 */
package cn.jalroren.axchat.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.activity.setting.PersonalSettingActivity
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.UserClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.ChatUtils
import cn.jalroren.axchat.utils.PermissionUtilsKt
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.FriendApi
import torrirex.ResponseCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserInfoViewModel(private val imSocket: IMSocket) : ViewModel() {
//状态
    private val _topBarState =
        MutableStateFlow<TopBarState>(TopBarState.TopBarInit)
    /**
     * Read-only view of the top-bar style; only changeTopBarState changes it.
     */
    val topBarState = _topBarState.asStateFlow()
    /**
     * Compose snapshot state holding the id most recently passed to loadData.
     */
    private var currentUserId by mutableStateOf("")


    private val _friendState =
        MutableStateFlow<FriendState>(FriendState.FriendInit)
    val friendState = _friendState.asStateFlow()
    /**
     * Whether the delete succeeds or fails, requestFriendStatus is started before the caller's
     * callback runs, so friendState is refreshed from the server either way. A newer status may
     * arrive after the callback has already returned.
     */
    fun deleteFriend(
        userId: String,
        onSuccess: () -> Unit,
        onFailure: (DDOkHttpException) -> Unit
    ) {
        FriendApi.delFriend(userId, object : ResponseCallback<JSONObject?> {
            override fun onSuccess(obj: JSONObject?) {
                requestFriendStatus(userId)
                onSuccess()
            }

            override fun onFail(httpException: DDOkHttpException) {
                super.onFail(httpException)
                requestFriendStatus(userId)
                onFailure(httpException)
            }

        })
    }

    /**
     * Internal rather than private so UserInfoRequestCallback can assign the result; loadData is
     * the only other writer.
     */
    internal val _userInfoState =
        MutableStateFlow<UserInfoState>(UserInfoState.Init)
    val userInfoState = _userInfoState.asStateFlow()
    fun changeTopBarState(state: TopBarState) {
        _topBarState.value = state
    }


    /**
     * Emits Loading before the request and returns at once; the result arrives later through
     * _userInfoState via the callback bound to this userId.
     */
    fun loadData(userId: String) {
        currentUserId = userId
        viewModelScope.launch {
            //后台拉取最新数据
            _userInfoState.value = UserInfoState.Loading
            UserClientKt.getUserInfo(userId, UserInfoRequestCallback(this@UserInfoViewModel, userId))
        }
    }


    /**
     * Maps the integer status to a FriendState: {"status":1} gives IsFriend and {"status":0} gives
     * ApplySent. A status of 2, a missing key or a null body (getInteger yields null) falls to
     * IsNotFriend.
     */
    fun requestFriendStatus(userId: String) {
        FriendApi.getFriendStatus(userId, object : ResponseCallback<JSONObject?> {
            override fun onSuccess(obj: JSONObject?) {
                obj?.getInteger("status").run {
                    when (this) {
                        1 -> {
                            //是好友
                            _friendState.value = FriendState.IsFriend
                        }
                        0 -> {
                            //申请已发送
                            _friendState.value = FriendState.ApplySent
                        }
                        else -> {
                            _friendState.value = FriendState.IsNotFriend
                        }
                    }
                }
            }

            override fun onFail(e: DDOkHttpException?) {
                super.onFail(e)
                // When e is null, e?.message.toString() produces the text "null" as the reason.
                _friendState.value = FriendState.FriendFailure(e?.message.toString())
            }
        })
    }


    /**
     * Forwards both ids unchanged to FriendApi.sendApply; unlike deleteFriend, it does not refresh
     * friendState afterwards.
     */
    fun sendApply(
        it: String,
        friendId: String,
        onSuccess: () -> Unit,
        onFailure: (DDOkHttpException?) -> Unit
    ) {
        FriendApi.sendApply(it, friendId, ApplyCallback(onSuccess, onFailure))
    }

    fun openModMyState(context: Context) {
        val intent = Intent()
        // The {access_token} placeholder stays literal in the URL; nothing in this method
        // substitutes it.
        intent.putExtra(
            "url",
            ImConstants.mobileStaticServer + "/external/my-status/index.html#/?access_token={access_token}"
        )
        intent.putExtra(
            "hideHead",
            true
        )
        intent.putExtra(
            "isNotify",
            true
        )
        intent.putExtra(
            "isResume",
            true
        )
        intent.setClass(context, WebViewActivityKt::class.java)
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun toModAvatarActivity(
        context: Activity
    ) {
        val intent = Intent()
        // setClass below makes the intent explicit, so WebViewActivityKt opens regardless of this
        // action.
        intent.action = "android.intent.action.PICK";
        val configState = AppRepository.configState
        // Proceeds only once config has finished loading with a non-empty updateUserAvatarUrl;
        // otherwise it returns silently with no feedback.
        if (configState is ConfigState.OnFinished) {
            val url = configState.data?.getString("updateUserAvatarUrl")
            if (url.isNullOrEmpty()) {
                return
            }
            intent.putExtra(
                "url",
                url
            )
            intent.putExtra(
                "title",
                "修改头像"
            )
            intent.putExtra(
                "hideHead",
                false
            )
            intent.setClass(context, WebViewActivityKt::class.java)
            // 3001 is the request code handed back to the calling Activity's onActivityResult, so
            // the two must match.
            context.startActivityForResult(intent, 3001)
        }
    }

    fun toPersonalActivity(
        context: Context
    ) {
        val intent = Intent()
        intent.setClass(context, PersonalSettingActivity::class.java)
        // Always passes the logged-in user's id, not the profile currently shown.
        intent.putExtra("userId", UserConstants.USER_INFO.id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun toChatActivity(context: Context, userId: String) {
        // Builds a private conversation addressed to userId and lets ChatUtils open it.
        val conversationVO = ConversationInfo()
        conversationVO.toId = userId
        conversationVO.conversationType = "PRIVATE"
        ChatUtils.toChat(context, conversationVO)
    }

    fun startCall(context: Context, number: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The second lambda is the refusal path.
        PermissionUtilsKt.requestStartCallPermission(context,
            "拨打电话权限申请",
            "App需要电话权限才能够给对方打电话",
            onAgree = {
                val intent = Intent()
                intent.action = "android.intent.action.DIAL"
                intent.data = Uri.parse("tel:${number}")
                context.startActivity(intent)
            },
            {
                ToastManager.enqueueToast("App需要电话权限才能够给对方打电话")
            }
        )
    }

    fun sendSmsTo(
        context: Context,
        tel: String
    ) {
        // SENDTO with an smsto: URI opens a messaging app addressed to tel, only after permission
        // is granted.
        PermissionUtilsKt.requestSmsPermission(
            context,
            "发送短信权限申请",
            "App需要短信权限才能发送短信",
            onAgree = {
                val intent = Intent()
                intent.action = "android.intent.action.SENDTO"
                intent.data = Uri.parse("smsto:${tel}")
                context.startActivity(intent)
            },
            onRefuse = {
                ToastManager.enqueueToast("App需要短信权限才能发送短信")
            }
        )
    }

    fun sendEmail(
        context: Context,
        emailUrl: String,
        email: String
    ) {
        val intent = Intent()
        // Replaces every {email} occurrence. For example, "compose?to={email}&cc={email}" with
        // email E becomes "compose?to=E&cc=E". No NEW_TASK flag is set here, so context should be
        // an Activity.
        intent.putExtra(
            "url",
            emailUrl.replace("\\{email\\}".toRegex(), email)
        )
        intent.setClass(context, WebViewActivityKt::class.java)
        context.startActivity(intent)
    }

    /**
     * Init holds until loadData sets Loading, then the callback sets OnSuccess or OnFailure.
     * canRefresh is true when the request itself failed and false when the server returned an
     * empty body.
     */
    sealed class UserInfoState {
        data object Init : UserInfoState()
        data object Loading : UserInfoState()
        data class OnSuccess(val obj: JSONObject?) : UserInfoState()
        data class OnFailure(val canRefresh: Boolean, val reason: DDOkHttpException?) :
            UserInfoState()
    }

    /**
     * Two top-bar presets whose defaults differ: a transparent bar with white icons or a white bar
     * with dark icons. The UI picks one through changeTopBarState.
     */
    sealed class TopBarState {
        data object TopBarInit : TopBarState()
        data class OnBlack(
            val topBarColor: Color = Color.Transparent,
            val statusBarColor: Color = Color.Transparent,
            val backIconTint: Color = Color.White,
            val useDarkIcon: Boolean = false //状态栏图标使用白色
        ) : TopBarState()

        data class OnWhite(
            val topBarColor: Color = Color.White,
            val statusBarColor: Color = Color.White,
            val backIconTint: Color = Color.Black,
            val useDarkIcon: Boolean = true // 状态栏图标使用深色
        ) : TopBarState()
    }

    /**
     * FriendInit lasts until requestFriendStatus answers; FriendFailure carries the exception
     * message text.
     */
    sealed class FriendState {
        data object FriendInit : FriendState()
        data object IsFriend : FriendState()
        data object IsNotFriend : FriendState()
        data object ApplySent : FriendState()
        data object FriendLoading : FriendState()
        data class FriendFailure(val reason: String) : FriendState()
    }
}
