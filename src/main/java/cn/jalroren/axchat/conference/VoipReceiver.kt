/*
 * Handles an incoming VoIP invitation broadcast and turns it into a joined call plus a call screen
 * or notification. onReceive checks the action and required extras, ignores invitations whose
 * inviteId equals the current user's id, and loads repository data. It then joins through
 * SkyEngineKit, either directly for the "tencent" provider or after a camera and audio permission
 * request otherwise. Each joining path finishes by calling sendNotification, which records the
 * inviter in AppState and shows the call.
 */
package cn.jalroren.axchat.conference

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.loadData
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.createVoipNotificationChannel
import cn.jalroren.axchat.utils.isScreenLocked
import cn.jalroren.axchat.utils.sendNotification
import cn.jalroren.axchat.utils.startServiceOrActivity
import cn.jalroren.axchat.webrtc.SkyEngineKit

import torrirex.AppState

class VoipReceiverKt : BroadcastReceiver() {

    /**
     * Sets AppState.otherUserId before checking context, so it is stored even when context is
     * null.
     */
    fun sendNotification(
        context: Context?,
        room: String,
        title: String?,
        inviteId: String,
        type: String,
        mode: Int,
        joinUrl: String
    ) {
        AppState.otherUserId = inviteId

        context?.let {
            it.createVoipNotificationChannel()
            with(PermissionUtilsKt) { it.turnScreenOn() }
            // An unlocked screen gets the call UI started directly, while a locked screen gets a
            // notification instead.
            if (!it.isScreenLocked) {
                it.startServiceOrActivity(type, (title ?: it.getString(R.string.meeting_inviting)), inviteId, room, mode, joinUrl)
            } else {
                it.sendNotification(
                    (title ?: it.getString(R.string.meeting_inviting)),
                    it.getString(R.string.you_received, title),
                    inviteId, room, type, mode, joinUrl
                )
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }

        if (AppState.ACTION_VOIP_RECEIVER != intent.action) {
            return
        }

        // room, inviteId and type are required, and a missing one drops the broadcast; title and
        // joinUrl default to empty and mode to 0.
        val room = intent.getStringExtra("room") ?: return
        val inviteId = intent.getStringExtra("inviteId") ?: return
        val type = intent.getStringExtra("type") ?: return
        val title = intent.getStringExtra("title") ?: ""
        val mode = intent.getIntExtra("mode", 0)
        val joinUrl = intent.getStringExtra("joinUrl") ?: ""
        // Lowercased so any casing of "tencent" matches below, while a missing provider takes the
        // permission branch.
        val provider = intent.getStringExtra("provider")?.lowercase()

        // 自己发起的邀请在这里过滤
        if (UserConstants.USER_INFO.id == inviteId) {
            return
        }

        // 直接处理邀请
        AppRepository.loadData()
        val app = App.instance

        // Tencent invitations skip the permission request; mode 0 joins a regular room, 1 a live
        // room, and any other value only shows a toast.
        if (provider == "tencent") {
            when (mode) {
                0 -> SkyEngineKit.Instance().joinRoom(app, room, type)
                1 -> SkyEngineKit.Instance().joinLiveRoom(app, room, type)
                else -> {
                    ToastManager.enqueueToast("未知的会议类型$mode")
                }
            }
            sendNotification(app, room, title, inviteId, type, mode, joinUrl)
        } else {
            PermissionUtilsKt.requestCameraAndAudioPermission(
                app,
                app.getString(R.string.permission_request_clarification),
                app.getString(R.string.has_user_invite_you_to_meeting),
                {
                    // runCatching swallows exceptions from the engine calls, and in that case
                    // sendNotification is not reached.
                    runCatching {
                        // A type starting with "single_" starts a one-to-one call with the
                        // inviter, while "multi_" joins a room chosen by mode.
                        if (type.startsWith("single_")) {
                            SkyEngineKit.Instance().startSingleInCall(app, room, type, inviteId)
                        } else if (type.startsWith("multi_")) {
                            when (mode) {
                                0 -> SkyEngineKit.Instance().joinRoom(app, room, type)
                                1 -> SkyEngineKit.Instance().joinLiveRoom(app, room, type)
                                else -> {
                                    ToastManager.enqueueToast("未知的会议类型$mode")
                                }
                            }
                        } else {
                            ToastManager.enqueueToast("未知的会议类型$type")
                        }
                        sendNotification(app, room, title, inviteId, type, mode, joinUrl)
                    }
                },
                {
                    // Runs when permission is refused, and shows only a toast with no call or
                    // notification.
                    ToastManager.enqueueToast(app.getString(R.string.has_user_invite_you_to_meeting))
                }
            )
        }

    }

}
