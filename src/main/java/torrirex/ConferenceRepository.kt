package torrirex

/** A meeting's info with its users (/api/conference/getInfo), for the member lists. */
object ConferenceRepository {
    fun getInfo(conferenceId: String, callback: ResponseCallback<*>) =
        ConferenceApi.getInfo(conferenceId, callback)
}
