package torrirex

import cn.jalroren.axchat.im.ConferenceStatusClient

/**
 * The call screens' way to the member status paths of the IM server (/api/conferenceStatus/...).
 */
object ConferenceStatusApi {

    fun setAudioStatus(conferenceId: String?, isEnabled: Boolean, callback: ResponseCallback<*>) =
        ConferenceStatusClient.setAudioStatus(conferenceId, isEnabled, callback)

    fun setVideoStatus(conferenceId: String?, isEnabled: Boolean, callback: ResponseCallback<*>) =
        ConferenceStatusClient.setVideoStatus(conferenceId, isEnabled, callback)
}
