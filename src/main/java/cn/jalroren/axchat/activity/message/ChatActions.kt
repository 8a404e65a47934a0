/*
 * Builds the ordered set of input-panel actions for one chat screen and wires each to its click
 * behaviour. The `actions` lambda first records the conversation's type and target id in
 * `ImNavigation.urlReplaceMap`. It then adds the built-in entries, some of them gated by
 * application meta-data, `ImConstants` switches, the signed-in user and the config's "tools".
 * Last, it appends web-page actions declared in the config's "chatActions". Most built-in handlers
 * ask for a permission through `PermissionUtilsKt` and pass the result to the
 * `AppBeanClickListener` they receive, while picture selection continues into the photo picker and
 * file processing on an IO coroutine.
 */
package cn.jalroren.axchat.activity.message

import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.CordovaWebViewActivity
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.model.AppBean
import cn.jalroren.axchat.model.AppBeanClickListener
import cn.jalroren.axchat.ui.view.onFailure
import cn.jalroren.axchat.ui.view.onSuccess
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.localeValue
import cn.jalroren.axchat.utils.processUriFile
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.DefaultPageOpener
import torrirex.ConversationInfo
import torrirex.WebViewTarget
import xyz.garvotro.router.ImNavigation
import java.io.File
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ChatActions {

    /**
     * Shared by every `processFiles` call, so each processing job belongs to this `ChatActions`
     * instance rather than to the activity passed in.
     */
    private val scope = MainScope()
    /**
     * Moves `processUriFile` onto `Dispatchers.IO` so that reading the picked URIs does not run on
     * the main thread.
     */
    private fun processFiles(activity: BaseActivity, files: List<Uri>, onSuccess: (List<File>) -> Unit) {
        scope.launch(Dispatchers.IO) {
            processUriFile(activity, files, onSuccess)
        }
    }

    companion object {
        /**
         * Log tag used when the picker delivers files.
         */
        const val TAG = "ChatActions"

    }



    /**
     * The result is a `LinkedHashMap`, so the panel order follows insertion order: picture,
     * camera, document, businessCard, then each optional entry whose condition holds, then config
     * actions. Missing "chatActions" or "tools" arrays become empty lists, and null array elements
     * are dropped. Each call overwrites "{conversationType}" and "{toId}" in the shared replace
     * map, so the last conversation built wins.
     */
    val actions: (JSONObject,ConversationInfo,BaseActivity) -> LinkedHashMap<String, AppBean> =
        {
            config,conversation,activity ->
            val actionsList = LinkedHashMap<String, AppBean>()
            ImNavigation.urlReplaceMap["{conversationType}"] = conversation.conversationType
            ImNavigation.urlReplaceMap["{toId}"] = conversation.toId
                val chatActionsList = config
                    .getJSONArray("chatActions")
                    ?.toJavaList(JSONObject::class.java)?.filterNotNull() ?: emptyList()
                val userInfo = LoginClientKt.userInfo
                val toolsArray = config.getJSONArray("tools") ?: JSONArray()
                val baiduMapkey = applicationPlaceHolders(activity, "com.baidu.lbsapi.API_KEY")
                val baiduSpellingKey = applicationPlaceHolders(activity, "xf_key")
                val baiduSpellingId = applicationPlaceHolders(activity, "bd_spelling_id")
                actionsList["picture"] = AppBean(R.drawable.im_picture_wbackground, activity.getString(R.string.picture), false) {
                    // The picture entry ignores the listener it is given and creates its own by
                    // reflection, which needs `AppBeanClickListener` to be constructible without
                    // arguments.
                    val clickListener = AppBeanClickListener::class.createInstance()
                    // On permission success, the picker opens, and the chosen URIs are converted
                    // to files whose result callback does nothing here.
                    clickListener.onSuccess = {
                        selectPicture(activity) { files ->
                            processFiles(activity, files) { }
                        }
                    }
                    // A refused permission ends the flow silently.
                    clickListener.onFailure = {  }
                    picture(activity, clickListener)
                }
                actionsList["camera"] = AppBean(R.drawable.im_camera_wbackground, activity.getString(R.string.camera), false) {
                    // The listener supplied by the clicked `AppBean` receives the camera and audio
                    // permission outcome.
                    camera(activity,it!!)
                }
                actionsList["document"] = AppBean(R.drawable.im_file_wbackground, activity.getString(R.string.documents), false) {
                    document(activity, it!!)
                }
                actionsList["businessCard"] = AppBean(R.drawable.im_business_card_wbackground, activity.getString(R.string.card), false) {
                    businessCard(activity, it!!)
                }
                if (baiduSpellingKey.isNotEmpty() && baiduSpellingId.isNotEmpty() && ImConstants.voiceInputEngine.isNotEmpty()) {
                    // Shown only when both meta-data values and the voice engine setting are
                    // non-empty. Because missing meta-data reads as "", leaving out either key
                    // hides the entry.
                    actionsList["voiceSpelling"] =
                        AppBean(R.drawable.im_spelling, activity.getString(R.string.voice_spelling), false) {
                            voiceSpelling(activity,it!!)
                        }
                }
                if (ImConstants.isEnableBurnAfterReading) {
                    // Only present when the burn-after-reading switch is on. The handler reports
                    // success at once.
                    actionsList["burningAfterReading"] =
                        AppBean(R.drawable.im_snapchat, activity.getString(R.string.burn_after_reading), false) {
                            burningAfterReading(activity,it!!)
                        }
                }
                if (ImConstants.isEnableDisableForward) {
                    // Only present when the disable-forward switch is on.
                    actionsList["disableForward"] =
                        AppBean(R.drawable.im_prohibit_forwarding, activity.getString(R.string.disable_forward), false) {
                            disableForward(activity,it!!)
                        }
                }
                if (!userInfo?.id.isNullOrEmpty() && !conversation.toId.isNullOrEmpty() && userInfo?.id != conversation.toId) {
                    // The user id and the conversation target must both be present and must
                    // differ. For example, with userInfo null, `!null.isNullOrEmpty()` is false
                    // and no meeting entry is added. The same happens when chatting to oneself,
                    // because the ids are equal.
                    if (ImConstants.isEnableConference) {
                        actionsList["meeting"] =
                            AppBean(R.drawable.im_video_call_wbackground, activity.getString(R.string.video_meeting), false) {
                                meeting(activity,it!!)
                            }
                    }
                }
                if (!toolsArray.isEmpty()) {
                    // A "tools" array with at least one element enables the remind entry, and its
                    // contents are not inspected.
                    actionsList["remind"] = AppBean(R.drawable.im_ding_wbackground, activity.getString(R.string.remind), false) {
                        remind(activity,it!!)
                    }
                }
                if (baiduMapkey.isNotEmpty()) {
                    // Depends on the map API key meta-data being present and a non-empty string.
                    actionsList["location"] = AppBean(R.drawable.im_location_wbackground, activity.getString(R.string.location), false) {
                        location(activity,it!!)
                    }
                }
                if (!ImConstants.isDisableCapture) {
                    // This switch is inverted: capture is listed unless it is disabled.
                    actionsList["capture"] = AppBean(R.drawable.im_screenshot, activity.getString(R.string.screen_shot), false) {
                        capture(activity,it!!)
                    }
                }
                chatActionList(activity, chatActionsList, actionsList)
            actionsList
        }

    /**
     * 读取应用 meta-data 中的配置值，不存在或读取失败时返回空字符串
     */
    private fun applicationPlaceHolders(activity: BaseActivity, placeHolder: String): String {
        // Any failure in the lookup, such as an unknown package, becomes null and then "". A
        // missing key also yields "". So does a value that is not a string, for example an integer
        // meta-data value, because `Bundle.getString` returns null for it.
        val tmp = kotlin.runCatching {
            val packageName = activity.packageName
            val ai = activity.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // Applications without any meta-data bundle return "" here instead of failing on null.
            val metaData = ai.metaData ?: return@runCatching ""
            metaData.getString(placeHolder)
        }.getOrNull()
        return tmp ?: ""
    }

    /**
     * The same clarification text accompanies every permission request in this class.
     */
    private fun getPermissionRequestClarification(activity: BaseActivity): String {
        return activity.getString(R.string.permission_request_clarification)
    }

    /**
     * 图片
     */
    private fun picture(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        val clarification = getPermissionRequestClarification(activity)
        val message = activity.getString(R.string.app_need_camera_permission)
        // `onAgree` forwards to `onSuccess`, and the trailing lambda forwards to `onFailure`. The
        // listener therefore learns the outcome exactly as the permission helper reports it.
        PermissionUtilsKt.requestImageAndVideoPermission(
            activity,
            clarification,
            message,
            onAgree = {
                it.onSuccess()
            }
        ) {
            it.onFailure()
        }
    }

    /**
     * 文档
     */
    private fun document(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        val clarification = getPermissionRequestClarification(activity)
        val message = activity.getString(R.string.app_need_file_permission_to_send)
        // The document flow uses the file-permission helper with its own send-file message.
        PermissionUtilsKt.requestFilePermission(
            activity,
            clarification,
            message,
            {},
            {}
        )
    }

    /**
     * 名片
     */
    private fun businessCard(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        // No permission is needed, so success is reported immediately and the listener owner
        // decides what follows.
        it.onSuccess()
    }

    /**
     * 相机
     */
    private fun camera(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        val clarification = getPermissionRequestClarification(activity)
        val message = activity.getString(R.string.app_need_camera_permission)
        // Camera capture requests audio as well, presumably for video recording. The message shown
        // mentions only the camera.
        PermissionUtilsKt.requestCameraAndAudioPermission(
            activity,
            clarification,
            message,
            onAgree = {
                it.onSuccess()
            }
        ) {
            it.onFailure()
        }
    }

    /**
     * 语音拼写
     */
    private fun voiceSpelling(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        val clarification = getPermissionRequestClarification(activity)
        val message = activity.getString(R.string.app_need_audio_permission_to_voice_spelling)
        // Voice spelling needs microphone access before the listener is told to proceed.
        PermissionUtilsKt.requestAudioPermission(
            activity,
            clarification,
            message,
            onAgree = {
                it.onSuccess()
            }
        ) {
            it.onFailure()
        }
    }

    /**
     * 阅后即焚
     */
    private fun burningAfterReading(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        // No checks are made, and success is reported immediately.
        it.onSuccess()
    }

    /**
     * 视频会议
     */
    private fun meeting(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        // This runs only when the meeting entry passed the user and target id check in `actions`.
        it.onSuccess()
    }

    /**
     * 截屏
     */
    private fun capture(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        val clarification = getPermissionRequestClarification(activity)
        val message = activity.getString(R.string.app_need_file_permission_to_save_screenshot)
        // Screenshots are saved to storage, so the file permission is requested with a
        // screenshot-specific message.
        PermissionUtilsKt.requestFilePermission(
            activity,
            clarification,
            message,
            {},
            {}
        )
    }

    /**
     * 位置分享
     */
    private fun location(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        val list = ArrayList<String>()
        val clarification = getPermissionRequestClarification(activity)
        val message = activity.getString(R.string.app_need_location_permission)
        // The location permission helper also receives an empty list, created fresh for each
        // click.
        PermissionUtilsKt.requestLocationPermission(
            activity,
            list,
            clarification,
            message,
            {},
            {}
        )
    }

    /**
     * 消息提醒
     */
    private fun remind(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        // Remind needs no permission and reports success directly.
        it.onSuccess()
    }

    /**
     * 禁止转发
     */
    private fun disableForward(
        activity: BaseActivity,
        it: AppBeanClickListener,
    ) {
        // Disable-forward reports success directly.
        it.onSuccess()
    }

    /**
     * 聊天操作列表
     */
    private fun chatActionList(
        activity: BaseActivity,
        chatActionsList: List<JSONObject>,
        actionsList: LinkedHashMap<String, AppBean>
    ) {
        // Only entries whose "placement" is exactly "input" and whose "id" is non-empty are used.
        // For example, {"id":"poll","placement":"input"} is kept, while the same entry with
        // placement "toolbar", or with no id, is skipped.
        chatActionsList
            .filter { chatAction -> chatAction.getString("placement") == "input" }
            .filter { chatAction -> !chatAction.getString("id").isNullOrEmpty() }
            .forEach { chatAction ->
            val id = chatAction.getString("id") ?: ""
            val url = chatAction.getString("url") ?: ""
            // Titles are resolved for the first configured locale's language code.
            val language = activity.resources.configuration.locales[0].language
            val title = chatAction.localeValue("title", language) ?: ""
            val icon = chatAction.getString("icon") ?: ""
            // Missing fields fall back to defaults: style "intent", useCordova false, height 200
            // and isHidden false.
            val style = chatAction.getString("style") ?: "intent"
            val useCordova = chatAction.getBoolean("useCordova") ?: false
            val height = chatAction.getInteger("height") ?: 200
            val isHidden = chatAction.getBoolean("isHidden") ?: false
            // Entries are keyed by id, so a config id such as "camera" replaces the built-in value
            // but keeps the built-in's position. A later duplicate id overwrites an earlier one in
            // the same way.
            actionsList[id] = AppBean(icon, title, isHidden) { listener ->
                kotlin.runCatching {
                    // Only the exact style "pageSheet" opens at the bottom. Any other value,
                    // including an unknown one, uses WebViewTarget.Intent2.
                    val target = if (style == "pageSheet") WebViewTarget.Bottom else WebViewTarget.Intent2
                    val openService = DefaultPageOpener(target)
                    // The URL, the title and the configured height travel to the opened page in
                    // this bundle.
                    val bundle = bundleOf(
                        "url" to url,
                        "title" to title,
                        "height" to height
                    )
                    // Cordova pages open in `CordovaWebViewActivity`; all other pages use the
                    // plain web view activity class.
                    openService.open(
                        activity,
                        bundle,
                        if (useCordova) CordovaWebViewActivity::class.java else WebViewActivityKt::class.java
                    )
                }.onSuccess {
                    // Success here only means that `open` returned without throwing.
                    listener.onSuccess()
                }.onFailure {
                    // Any exception during target selection, bundle creation or opening is
                    // reported as failure and does not propagate.
                    listener.onFailure()
                }
            }
        }
    }

    private fun test(activity: BaseActivity, it: AppBeanClickListener) {
    }

    /**
     * 选择图片
     */
    private fun selectPicture(activity: BaseActivity, onSelected: (List<Uri>) -> Unit) {
        // On devices without the photo picker, nothing is launched and `onSelected` is never
        // called.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            // The handler replaces itself with a no-op after the first delivery, so later picker
            // results cannot reach this callback twice.
            activity.onReceiveFiles = {
                LogServer.debug(TAG, "收到选择的文件" + it.joinToString(","))
                onSelected(it)
                activity.onReceiveFiles = {  }
            }
            // Both images and videos can be picked. The result arrives through
            // `activity.onReceiveFiles`, which is set just above.
            activity.pickVisualMediaLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(
                ActivityResultContracts.PickVisualMedia.ImageAndVideo).build())
        }
    }

}
