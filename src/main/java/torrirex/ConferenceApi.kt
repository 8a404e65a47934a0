package torrirex

import cn.jalroren.axchat.im.ConferenceClient

/**
 * The call screens' way to the conference paths of the IM server (/api/conference/...): the
 * room calls of ConferenceClient, plus create with a title and a mode.
 */
object ConferenceApi {

    /** mode 0: calls carried peer to peer; 1: a live room. The room id comes back as conferenceId. */
    fun create(title: String?, type: String?, mode: Int?, userIds: List<String>?, callback: ResponseCallback<*>) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        map["type"] = type
        map["mode"] = mode
        map["userIds"] = userIds ?: emptyList<String>()
        DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/create", map as Any, callback)
    }

    fun agreeInvite(conferenceId: String?, isAudio: Boolean, isVideo: Boolean, callback: ResponseCallback<*>) =
        ConferenceClient.agreeInvite(conferenceId, isAudio, isVideo, callback)

    fun refuseInvite(conferenceId: String?, callback: ResponseCallback<*>) =
        ConferenceClient.refuseInvite(conferenceId, callback)

    /** userId is the caller who cancels: the server knows it from the login, so it is not sent. */
    fun cancel(conferenceId: String?, userId: String?, callback: ResponseCallback<*>) =
        ConferenceClient.cancel(conferenceId, callback)

    fun leave(conferenceId: String?, callback: ResponseCallback<*>) =
        ConferenceClient.leave(conferenceId, callback)

    fun dismiss(conferenceId: String?, status: Int?, callback: ResponseCallback<*>) =
        ConferenceClient.dismiss(conferenceId, status, callback)

    fun inviteUsers(userIds: List<String>, conferenceId: String?, callback: ResponseCallback<*>) =
        ConferenceClient.inviteUsers(userIds, conferenceId, callback)

    fun removeUsers(userIds: List<String>, conferenceId: String?, callback: ResponseCallback<*>) =
        ConferenceClient.removeUsers(userIds, conferenceId, callback)

    fun getInfo(conferenceId: String, callback: ResponseCallback<*>) =
        ConferenceClient.getInfo(conferenceId, callback)
}
