package torrirex

/** Invites more members to a running meeting (/api/conference/inviteUsers). */
object InviteService {
    fun inviteUsers(userIds: List<String>, conferenceId: String?, callback: ResponseCallback<*>) =
        ConferenceApi.inviteUsers(userIds, conferenceId, callback)
}
