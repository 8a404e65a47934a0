package cn.jalroren.axchat.ui.call

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.webrtc.SkyEngineKit

/**
 * Who is signed in and who owns the current call: the owner's controls show when they are the
 * same.
 */
object CallService {
    val userId: String?
        get() = UserConstants.USER_INFO?.id

    val ownerId: String?
        get() = runCatching { SkyEngineKit.Instance().currentSession?.ownerId }.getOrNull()
}
