/*
 * Handles incoming chat bodies in two passes: it applies storage changes to the local message
 * store, then routes conference and RTC signalling actions to the current call session. onReceive
 * calls saveChatBody before processChatBody on the same body, so an action such as
 * "deleteMessages" only changes storage, while "conference.*" and "rtc.*" actions reach the
 * session. Most signalling branches act only when SkyEngineKit has a current session whose
 * conferenceId matches the message. "conference.invite" is the exception: it starts the
 * incoming-call flow through an explicit broadcast and needs no running session. The saveJob and
 * processJob handles are shared with cancel().
 */
package torrirex

import android.content.ComponentName
import android.content.Intent

import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.conference.VoipReceiverKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.service.message.dao.MessageDao
import cn.jalroren.axchat.webrtc.EnumType
import cn.jalroren.axchat.webrtc.MemberEvent
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.webrtc.model.ConferenceUser

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.Job

/**
 * VoIP消息监听
 */
data object VoipListener : ChatReceiver {
    /**
     * Prefix tested in processChatBody. "conferenceStatusUpdate" has no dot but still starts with
     * it, so it passes the filter.
     */
    private val ID = "conference"
    /**
     * Job handles that cancel() stops. The safe calls make cancel a no-op while either one is
     * null.
     */
    private var saveJob: Job? = null
    private var processJob: Job? = null

    /**
     * Storage handling runs first. A body whose action fails the signalling filter stops after
     * saveChatBody, because processChatBody returns early for it.
     */
    override suspend fun onReceive(body: ChatBody) {
        saveChatBody(body)
        processChatBody(body)
    }

    override fun cancel() {
        saveJob?.cancel()
        processJob?.cancel()
    }

    /**
     * VoIP消息接收
     */
    private fun processChatBody(body: ChatBody) {
        // A missing or non-string action ends signalling handling without error.
        val action = body.content["action"] as? String ?: return
        LogServer.debug("VoipListener", action)
        // Example: "rtc.offer" and "conference.kick" pass this check, but "deleteMessages" returns
        // here.
        if (!action.startsWith(ID) && !action.startsWith("rtc")) return
        // Every action that passes the prefix filter posts a MemberEvent before dispatch. This
        // includes unknown actions and branches that later return early.
        AppState.videoMemberBus.post(MemberEvent())
        when (action) {
            "conference.create" -> {
                // "conference.create" needs both an existing session and a conferenceInfo object.
                // Its conference id is not compared.
                val session = SkyEngineKit.Instance().currentSession ?: return
                val conferenceInfo = body.content["conferenceInfo"] as? JSONObject ?: return
                session.onCreateHome(conferenceInfo)
            }

            "conference.invite" -> {
                val currentSession = SkyEngineKit.Instance().currentSession
                // An invite is dropped only when a session exists and is not Idle. With no
                // session, or an Idle one, the receiver is started.
                if (currentSession != null && currentSession.callState != EnumType.CallState.Idle) return
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val conferenceInfo = body.content["conferenceInfo"] as? JSONObject ?: return
                val type = conferenceInfo.getString("type")
                // When the mode field is missing, the receiver gets 0.
                val mode = conferenceInfo.getInteger("mode") ?: 0
                val intent = Intent()
                intent.putExtra("room", conferenceId)
                intent.putExtra("type", type)
                intent.putExtra("inviteId", body.fromId)
                intent.putExtra("title", conferenceInfo.getString("title"))
                intent.putExtra("inviteUserName", body.fromName)
                intent.putExtra("mode", mode)
                intent.putExtra("provider", conferenceInfo.getString("provider"))
                intent.putExtra("joinUrl", conferenceInfo.getString("joinUrl"))
                intent.action = AppState.ACTION_VOIP_RECEIVER

//                通过显式指示启动异步广播
                intent.setComponent(ComponentName(App.instance.packageName, VoipReceiverKt::class.java.name))
                App.instance.sendBroadcast(intent)
            }

            "conference.peers" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                val userIds = body.content["userIds"] as? JSONArray ?: return
                val conferenceInfo = body.content["conferenceInfo"] as? JSONObject ?: return
                // Here and in the branches below, a signal whose conference id differs from the
                // active session's is ignored.
                if (conferenceId == session.conferenceId) {
                    // fastjson converts the JSON array into a List<String> of member ids.
                    session.onJoinHome(userIds.toJavaList(String::class.java), conferenceInfo)
                }
            }

            "rtc.answer" -> {
                val sdp = body.content["sdp"] as? String ?: return
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.onReceiverAnswer(body.fromId, sdp)
                }
            }

            "rtc.ice_candidate" -> {
                val sdpMid = body.content["sdpMid"] as? String ?: return
                // If the line index is missing or is not an Int, the candidate is discarded.
                val sdpMLineIndex = body.content["sdpMLineIndex"] as? Int ?: return
                val sdp = body.content["candidate"] as? String ?: return
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.onRemoteIceCandidate(body.fromId, sdpMid, sdpMLineIndex, sdp)
                }
            }

            "conference.kick" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val myId = UserConstants.USER_INFO?.id
                // The conference is removed from the repository only when this user is the kick
                // target. This happens before the session lookup, so it also applies when no call
                // is active.
                if (myId != null && myId == body.content["targetId"]) AppRepository.removeConference(conferenceId)
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    // If targetId is missing, the session is not notified, although the repository
                    // step above may already have run.
                    val kickId = body.content["targetId"] as? String ?: return
                    session.onKick(kickId)
                }
            }

            "conference.dismiss" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                // A dismissed conference is always removed from the repository, whether or not a
                // matching session is running.
                AppRepository.removeConference(conferenceId)
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.disconnected(EnumType.CallEndReason.RemoteHangup)
                }
            }

            "conference.notAnswered" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val operatorId = body.content["operatorId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.notAnswered(operatorId)
                }
            }

            "conference.busy" -> {
                val session = SkyEngineKit.Instance().currentSession ?: return
                val conferenceId = body.content["conferenceId"] as? String ?: return
                if (conferenceId == session.conferenceId) {
                    session.busy(body.fromId)
                }
            }

            "conference.leave" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.onLeave(body.fromId)
                }
            }

            "rtc.offer" -> {
                LogServer.debug("VoipListener", "收到offer")
                // A missing sdp or conferenceId ends the branch.
                val sdp = body.content["sdp"] as String? ?: return
                val conferenceId = body.content["conferenceId"] as String? ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                // The shared-stream description is optional, and null is passed through to the
                // session.
                val streamsToShare: JSONObject? = body.content["streamToShare"] as JSONObject?
                if (conferenceId == session.conferenceId) {
                    session.onReceiveOffer(body.fromId, sdp, streamsToShare)
                }
            }

            "conference.inviting" -> {
                // This branch takes the conference id from the message's toId rather than from its
                // content.
                val conferenceId = body.toId ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                // Entries that are not JSON objects are dropped. users is null when "users" is
                // absent or is not a list.
                val users: MutableList<JSONObject>? = (body.content["users"] as? List<*>)?.mapNotNull { it as? JSONObject }?.toMutableList()
                if (conferenceId == session.conferenceId) {
                    session.inviting(users)
                }
            }

            "conference.setAudioStatus" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                // A missing flag counts as false, so the sender is reported with audio off. The
                // video and screen branches below use the same default.
                val isAudio = body.content["isAudio"] as Boolean? ?: false
                if (conferenceId == session.conferenceId) {
                    session.onChangeAudio(body.fromId, isAudio)
                }
            }

            "conference.setVideoStatus" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                val isVideo = body.content["isVideo"] as Boolean? ?: false
                if (conferenceId == session.conferenceId) {
                    session.onChangeVideo(body.fromId, isVideo)
                }
            }

            "conference.setScreenStatus" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val isScreen = body.content["isScreen"] as Boolean? ?: false
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.onChangeScreen(body.fromId, isScreen)
                }
            }

            "conference.timeout" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.disconnected(EnumType.CallEndReason.Timeout)
                }
            }

            "conference.cancel" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.onCancel(body.fromId)
                }
            }

            "conferenceStatusUpdate" -> {
                val session = SkyEngineKit.Instance().currentSession ?: return
                val users = body.content["userStatus"] as? JSONArray ?: return
                // Status updates are applied to any current session without comparing conference
                // ids.
                session.updateUsers(users.toJavaList(ConferenceUser::class.java) ?: return)
            }

            "conference.acceptByOtherClient" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    session.disconnected(EnumType.CallEndReason.AcceptByOtherClient)
                }
            }

            "conference.setSingleMute" -> {
                val session = SkyEngineKit.Instance().currentSession ?: return
                val isMute = body.content["isMute"] as Boolean? ?: false
                val conferenceId = body.content["conferenceId"] as? String ?: return
                if (conferenceId == session.conferenceId) {
                    // The flag is inverted before it is passed on. Example: isMute true gives
                    // onSingleMute(false, sender), and a missing flag gives true.
                    session.onSingleMute(!isMute, body.fromId)
                }
            }

            "conference.reject" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    // A rejection is passed on with end reason Busy.
                    session.onRefuse(body.fromId, EnumType.CallEndReason.Busy)
                }
            }

            "conference.setFullMute" -> {
                val session = SkyEngineKit.Instance().currentSession ?: return
                val isMute = body.content["isMute"] as Boolean? ?: false
                val conferenceId = body.content["conferenceId"] as? String ?: return
                if (conferenceId == session.conferenceId) {
                    // Unlike the single-mute branch, the flag is passed without inversion.
                    session.onFullMute(isMute)
                }
            }

            "conference.new_peer" -> {
                val conferenceId = body.content["conferenceId"] as? String ?: return
                val session = SkyEngineKit.Instance().currentSession ?: return
                if (conferenceId == session.conferenceId) {
                    // The new peer is built from the sender's id and name, with status 1 and
                    // audio/video flags that default to false.
                    val user = ConferenceUser()
                    val isAudio = body.content["isAudio"] as Boolean? ?: false
                    val isVideo = body.content["isVideo"] as Boolean? ?: false
                    user.userId = body.fromId
                    user.userName = body.fromName
                    user.status = 1
                    user.isAudio = isAudio
                    user.isVideo = isVideo
                    session.newPeer(user)
                }
            }
        }
    }

    /**
     * 聊天消息接收
     */
    private fun saveChatBody(body: ChatBody) {
        // Matches four storage actions by exact string. Any other action, or a body with no
        // action, leaves the store untouched.
        val msgDao = MessageDao.getInstance()
        val action = body.content["action"]
        if (action != null) {
            // The cast expects a string action. It must succeed before any storage branch can run.
            val act = action as String
            if ("dismissGroup" == act) {
                // When a group is dismissed, its stored conversation is cleared under the "GROUP"
                // type. This happens only when groupInfo carries an id.
                val map = body.content["groupInfo"] as MutableMap<*, *>?
                if (map != null && map["id"] != null) {
                    msgDao.clearRecord(map["id"] as String?, "GROUP")
                }

            } else if ("clearRecord" == act) {
                // The "data" map must be present, and its toId and conversationType select which
                // conversation to clear.
                val dataMap = body.content["data"] as MutableMap<*, *>
                msgDao.clearRecord(dataMap["toId"] as String?, dataMap["conversationType"] as String?)
            } else if ("deleteMessages" == act) {
                val dataMap = body.content["data"] as MutableMap<*, *>
                // The ids are copied one by one into a List<String>. When messageIds is absent,
                // null is passed to deleteMessages.
                val mids = dataMap["messageIds"] as MutableList<*>?
                var copy: MutableList<String>? = null
                if (mids != null) {
                    copy = ArrayList<String>()
                    for (rc in mids) {
                        copy.add(rc as String)
                    }
                }
                msgDao.deleteMessages(copy)
            } else if ("delete" == act) {
                // Deletes one stored message by its messageId, which may be null if the field is
                // absent.
                msgDao.delete(body.content["messageId"] as String?)
            }
        }

    }
}
