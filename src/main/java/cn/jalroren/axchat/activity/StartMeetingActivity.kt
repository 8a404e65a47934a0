/*
 * Collects call or meeting settings from the launch intent, loads them into a
 * StartMeetingViewModel, and shows a Compose screen built on that model. The starting members come
 * from getConferenceMembers when there is no "users" extra; otherwise the extra is parsed as a
 * JSON array. Later picks from the member selector arrive through onSelectUsersDone and replace
 * the selection with changeSelectMembers. The screen collects the view model's members and userIds
 * flows as Compose state and passes them, with the title state, to StartMeetingContent. The
 * companion's createConference opens a single-person or a multi-person call screen based on the
 * type prefix, then closes the caller unless it is a ChatActivity.
 */
package cn.jalroren.axchat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.call.CallSingleActivityKt
import cn.jalroren.axchat.ui.call.VideoActivityKt
import cn.jalroren.axchat.viewmodel.StartMeetingViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.MemberInfo
import torrirex.StatusBarUtils

class StartMeetingActivity : BaseActivity() {
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor. The model is
     * scoped to this activity, so it survives configuration changes. The getter below makes it
     * reachable from other code in the module.
     */
    private val viewModelDelegate: StartMeetingViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    internal fun getStartMeetingViewModel(): StartMeetingViewModel = viewModelDelegate

    /** Set false once the user edits the title or number. */
    var disableDetect = true
    /**
     * Built at the same time as the activity and holds a reference to it.
     */
    internal val startmeetingActivityAction = StartMeetingActivityAction(this)

    /**
     * Each selected JSON object becomes a MemberInfo with userId, userName and avatar, and keys
     * that are absent come back as null. The extra argument is ignored, and the whole selection is
     * replaced rather than added to.
     */
    override var onSelectUsersDone: (String,List<JSONObject>) -> Unit ={extra,users ->
        val list= ArrayList<MemberInfo>()
        users.forEach {
            val userInfo=MemberInfo()
            userInfo.userId=it.getString("userId")
            userInfo.userName=it.getString("userName")
            userInfo.avatar=it.getString("avatar")
            list.add(userInfo)
        }
        getStartMeetingViewModel().changeSelectMembers(list)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar colour before the Compose content exists. The SideEffect below sets
        // it again after each composition.
        StatusBarUtils.setColor(
            this,
            ContextCompat.getColor(this, R.color.background_RelativeLayout),0)
        // A missing extra becomes an empty string, so later code never sees null for title or
        // toId.
        val title=intent.getStringExtra("meetingTitle")?:""
        val toId=intent.getStringExtra("toId")?:""
        //是否设置了初始成员，如果为null就初始化成群成员，数组里面如果为空，就把当前用户添加到数组里面
        val usersStr = intent.getStringExtra("users")
        val conferenceProvider = ImConstants.conferenceProvider
        if(usersStr==null){
            getStartMeetingViewModel().getConferenceMembers(toId)
        }else{
            // If parseArray gives null, an empty array is used in its place. That takes the branch
            // below, so "[]" yields a single member: the current user's id and name, with no
            // avatar.
            val jsonArray=JSON.parseArray(usersStr) ?: JSONArray()
            val members=ArrayList<MemberInfo>()
            if(jsonArray.isEmpty()){
                val userInfo=MemberInfo()
                userInfo.userId=UserConstants.USER_INFO.id
                userInfo.userName=UserConstants.USER_INFO.name
                members.add(userInfo)
            }else{
                jsonArray.forEach {item->
                    if (item is Map<*, *>) {
                        val userInfo=MemberInfo()
                        userInfo.userId=item["userId"] as String?
                        userInfo.userName=item["userName"] as String?
                        members.add(userInfo)
                    }
                }
            }
            getStartMeetingViewModel().changeSelectMembers(members)
        }
        val isLive=intent.getBooleanExtra("isLive",false)
        // Defaults to false when the extra is missing.
        getStartMeetingViewModel().isLive = isLive
        val meetingType=intent.getStringExtra("meetingType")?:""
        // Only "join" and "create" are recognised. "join" stores just the type, while "create"
        // also stores toId, title and type. Any other value shows a toast, but the screen is still
        // composed below.
        if(meetingType=="join"){
            //加入会议
            getStartMeetingViewModel().meetingType = meetingType
        }else if(meetingType=="create"){
            //创建会议
            getStartMeetingViewModel().meetingType = meetingType
            getStartMeetingViewModel().toId = toId
            getStartMeetingViewModel().title = title
            getStartMeetingViewModel().type = intent.getStringExtra("type")?:""
        }else{
            ToastManager.enqueueToast("类型不正确")
        }

        setContent {
            val cardItemsState = getStartMeetingViewModel().members.collectAsState()
            val selectUsersState = getStartMeetingViewModel().userIds.collectAsState()
            val selectUsers by selectUsersState
            // remember keeps the edited title across recompositions. The intent's title is used as
            // the starting value only when isCreate() is true, and the field starts empty
            // otherwise.
            val meetingTitleState = remember { mutableStateOf(if(getStartMeetingViewModel().isCreate()) title else "") }

            val bgColor = colorResource(id = R.color.background_RelativeLayout)
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after every successful composition, so the status bar colour is
            // applied again each time.
            SideEffect {
                systemUiController.setStatusBarColor(bgColor, darkIcons = false)
            }
            MaterialTheme(colorScheme = darkColorScheme(
                primary = Color.White,
                onPrimary = Color.White,
                onSecondary = Color.White,
                background =bgColor,
                surfaceTint = Color.White,
            )) {
                // The back button only finishes the activity. The add button's click handler is a
                // SelectMemberAction bound to toId. The body is produced by
                // StartMeetingContent(...), which returns a function that is then called with the
                // Scaffold padding.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    "开启会话",
                                    fontWeight = FontWeight.Bold
                                )
                            },
                            modifier = Modifier.fillMaxWidth(),
                            navigationIcon = {
                                IconButton(onClick = {  finish() }) {
                                    Icon(
                                        Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = "返回"
                                    )
                                }
                            },

                            actions = {
                                IconButton(onClick = SelectMemberAction(this@StartMeetingActivity, toId)) {
                                    Icon(Icons.Filled.Add, contentDescription = "添加参会人")
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = bgColor
                            )

                        )
                    }
                ) { padding ->
                    StartMeetingContent(this@StartMeetingActivity, meetingTitleState, title, conferenceProvider,
                        selectUsersState, toId, cardItemsState)(padding)
                }
            }

        }


    }

    /**
     * createConference launches the call screen that matches the type prefix and can be called
     * from any Activity.
     */
    companion object {

        /**
         *
         * @param type 会议类型，以 single_ 或 multi_ 开头
         */
        fun createConference(
            type: String,
            isViewContact: Boolean,
            toId: String?,
            title: String,
            userIds: MutableList<String>,
            activity: Activity,
            mode: Int,
        ){
            //单聊模式，使用单人通话界面
            if (type.startsWith("single_")) {
                // Starts the one-to-one call screen as an outgoing call, sending the title as
                // userName. audioOnly is set when the type ends in "_audio", so "single_audio"
                // gives true and "single_video" gives false.
                val intent = Intent(activity, CallSingleActivityKt::class.java)
                intent.putExtra("isOutGoing", true)
                intent.putExtra("targetId", toId)
                intent.putExtra("type", type)
                //todo 还需要userId？
                intent.putExtra("userName", title)
                intent.putExtra("audioOnly", type.endsWith("_audio"))
                intent.putExtra("fromFloatingView", false)
                intent.putExtra("mode", mode)
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the call activity to the
                // front if one is already in the task, instead of stacking a second one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                LogServer.error(type)//fi单聊
            } else if (type.startsWith("multi_")) {
                //群聊，使用多人通话界面
                VideoActivityKt.openActivity(
                    activity,
                    null,
                    title,
                    type,
                    isViewContact,
                    userIds,
                    true,
                    true,
                    type.endsWith("video"),
                    mode
                )

            } else {
                // Reached for any type without either prefix, such as "" or "group_video". The
                // exception also skips the finish below. In the multi_ branch above, video is
                // chosen with endsWith("video") without an underscore, so "multi_video" turns
                // video on.
                throw NullPointerException("type is Empty!")
            }
            // When the caller is a ChatActivity it stays in the back stack, and any other caller
            // is closed after the call screen is launched.
            if (activity !is ChatActivity) {
                activity.finish()
            }
        }

    }

}
