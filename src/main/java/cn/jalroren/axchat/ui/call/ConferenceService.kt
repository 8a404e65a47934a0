package cn.jalroren.axchat.ui.call

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.webrtc.model.ConferenceUser
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.suspendCancellableCoroutine
import torrirex.ConferenceApi
import torrirex.ResponseCallback
import kotlin.coroutines.resume

/** Which members of a meeting to list: status 1 those in it, any other status those not in it. */
data class MemberQueryParam(
    val conferenceId: String?,
    val status: Int,
    val username: String = ""
)

/** A member in the meeting, as the member list shows them. */
class InMemberRecord(
    val userId: String?,
    var userName: String?,
    val isOwner: Boolean
)

class MemberPage<T>(val records: List<T>)

/** One answer of ConferenceService: data is null when the request failed. */
class MemberResponse<T>(val data: MemberPage<T>?, val message: String? = null) {
    fun isSuccess() = data != null
}

/**
 * The member lists of the meeting sheet, read from the conference's info on the IM server
 * (/api/conference/getInfo): its users with their status and its creator.
 */
object ConferenceService {

    private suspend fun info(conferenceId: String?): JSONObject? {
        if (conferenceId.isNullOrEmpty()) return null
        return suspendCancellableCoroutine { cont ->
            ConferenceApi.getInfo(conferenceId, object : ResponseCallback<JSONObject?> {
                override fun onSuccess(data: JSONObject?) {
                    if (cont.isActive) cont.resume(data)
                }

                override fun onFail(e: DDOkHttpException?) {
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
    }

    private fun users(info: JSONObject): List<ConferenceUser> {
        val users = info.getJSONArray("users")?.toJavaList(ConferenceUser::class.java) ?: emptyList()
        val employees = ImDbManager.getDatabase().employeeDao
        users.forEach { user -> user.userId?.let { employees.save(it, user.userName) } }
        return users
    }

    /** loading: whether a progress indicator is wanted; the sheet asks without one. */
    suspend fun findInMembers(params: MemberQueryParam, loading: Boolean = true): MemberResponse<InMemberRecord> {
        val info = info(params.conferenceId) ?: return MemberResponse(null, "no conference")
        val owner = info.getString("createUserId")
        val records = users(info).filter { it.status == 1 }
            .map { InMemberRecord(it.userId, it.userName, it.userId == owner) }
        return MemberResponse(MemberPage(records))
    }

    suspend fun findUnInMembers(params: MemberQueryParam, loading: Boolean = true): MemberResponse<ConferenceUser> {
        val info = info(params.conferenceId) ?: return MemberResponse(null, "no conference")
        return MemberResponse(MemberPage(users(info).filter { it.status != 1 }))
    }
}
