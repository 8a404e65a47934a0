/*
 * Click handler that starts a meeting along one of two paths. If the title is empty, it first
 * falls back to the default title. For the tencent provider, a plugin creates the meeting, and its
 * join URL is passed back to the same plugin through navigation. For any other provider, camera
 * and microphone permission is requested first. On agreement, the view model supplies the type,
 * target, title and users to createConference. On refusal, a toast is shown.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.IMPlugin
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.aliJsonObject
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback
import java.util.Locale
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.onSuccess
import xyz.garvotro.router.put

class StartMeetingAction(
    private val title: String,
    private val conferenceProvider: String,
    private val activity: StartMeetingActivity,
    private val titleState: MutableState<String>,
    private val userIdsState: State<List<String>>
) : () -> Unit {
    override fun invoke() {
        // The plugin path below reads titleState, so the default must be in place before the
        // branch.
        if (titleState.value.isEmpty()) {
            titleState.value = title
        }
        // Lowercasing with Locale.ROOT lets "Tencent" or "TENCENT" match on any device locale.
        if (conferenceProvider.lowercase(Locale.ROOT) == "tencent") {
            // If no plugin with this name is registered, execute is skipped and the early return
            // still runs, so nothing happens and no permission prompt appears.
            val plugin: IMPlugin? = PluginManager.findPlugin("TencentMeetingSSOPlugin")
            plugin?.execute(
                activity,
                "createMeeting",
                mapOf(
                    "title" to titleState.value,
                    "userIds" to userIdsState.value
                ),
                object : PluginCallback {
                    override fun onSuccess(result: JSONObject) {
                        val joinUrl = result.getString("joinUrl")

                        // The meeting is joined through a navigation to the plugin screen,
                        // carrying action joinMeeting with the returned URL and mode 1.
                        ImNavigation.navigateTo(
                            NavigatorScreen.IMNativePlugin.path,
                            activity,
                            imNavParams {
                                put("pluginName", "TencentMeetingSSOPlugin")
                                put("action", "joinMeeting")
                                put("params", aliJsonObject(){
                                    put("meeting_url", joinUrl)
                                    put("mode", 1)
                                })
                            },
                            imNavListener {

                                // Only a successful navigation is logged; no failure handler is
                                // given here.
                                onSuccess {
                                    LogServer.debug("StartMeetingActivity", "跳转成功")
                                }
                            }
                        )
                    }

                    // A creation failure is only logged at debug level, with no toast.
                    override fun onFailure(errorMsg: String) {
                        LogServer.debug("StartMeetingActivity", errorMsg)
                    }
                }
            )
            // Returning here keeps the tencent path from also requesting permissions and starting
            // through the view model.
            return
        }
        PermissionUtilsKt.requestCameraAndAudioPermission(activity, activity.getString(R.string.permission_request_clarification),
            activity.getString(R.string.app_requires_camera_microphone_permissions_to_initiate_or_join_a_meeting),onAgree = {
                activity.getStartMeetingViewModel().start {type,toId,title,userIds ->
                    val isTamp =activity.getStartMeetingViewModel().isLive
                    // Both live-related arguments come from isLive: a live meeting passes true and
                    // 1, and any other meeting passes false and 0.
                    StartMeetingActivity.createConference(type,isTamp,toId,title, userIds.toMutableList(), activity,
                        if (activity.getStartMeetingViewModel().isLive) 1 else 0)


                }


            }, onRefuse = {
                ToastManager.enqueueToast(activity.getString(R.string.app_requires_camera_microphone_permissions_to_initiate_or_join_a_meeting))
            })
    }
}
