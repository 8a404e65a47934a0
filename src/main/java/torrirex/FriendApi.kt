package torrirex

import com.alibaba.fastjson.JSON
import java.util.concurrent.ConcurrentHashMap

/**
 *  好友操作类
 */
object FriendApi {

    /**
     * Path prefix placed after the IM server base URL for every friend endpoint.
     */
    const val API = "/api/friend"

    /** The friend requests go through DdHttpClient, to the IM server it holds. */
    private object HttpUtil {
        val imServer: String get() = DdHttpClient.getImServer()

        operator fun get(url: String, callback: ResponseCallback<*>) = DdHttpClient.get(url, callback)

        operator fun get(url: String, params: Map<String, Any?>, callback: ResponseCallback<*>) =
            DdHttpClient.get(url, params, callback)

        fun post(url: String, params: Map<String, String>, callback: ResponseCallback<*>) =
            DdHttpClient.post(url, params, callback)
    }

    /***************************获取好友列表*****************************************/
    /**
     * 获取好友列表
     * @param result 结果回调
     */
    fun <T : JSON> getAllFriends(result: ResponseCallback<T>) {
        // Uses the HttpUtil index operator with only a URL and a callback, so no parameters are
        // sent.
        HttpUtil[HttpUtil.imServer + "$API/getMyAllFriends", result]
    }

    /***************************同意好友申请**************************************/
    /**
     * 同意好友申请
     * @param friendId 对方用户id
     */
    fun <T : JSON> agreeFriendApply(friendId: String, responseCallback: ResponseCallback<T?>) {
        // The callback takes a nullable result type here, unlike getAllFriends and sendApply.
        HttpUtil.post(
            HttpUtil.imServer + "$API/agreeAddFriend", mapOf("friendId" to friendId), responseCallback
        )
    }

    /***************************删除好友*****************************************/
    /**
     * 删除好友
     * @param friendId 对方用户id
     * @param responseCallback 结果回调
     */
    fun <T : JSON> delFriend(friendId: String, responseCallback: ResponseCallback<T?>) {
        HttpUtil.post(HttpUtil.imServer + "$API/deleteFriend", mapOf("friendId" to friendId), responseCallback)
    }

    /***************************删除好友申请*****************************************/
    /**
     * 删除好友申请
     * @param friendId 删除此id好友申请
     * @param responseCallback 结果回调
     */
    fun <T : JSON> deleteApply(friendId: String, responseCallback: ResponseCallback<T?>) {
        HttpUtil.post(HttpUtil.imServer + "$API/deleteApply", mapOf("friendId" to friendId), responseCallback)
    }

    /***************************删除好友申请*****************************************/
    /**
     * 删除好友申请
     * @param friendId 删除此id好友申请
     * @param responseCallback 结果回调
     */
    fun <T : JSON> delApply(friendId: String, responseCallback: ResponseCallback<T?>) {
        // Same endpoint and arguments as deleteApply, so both calls send the same request.
        HttpUtil.post(HttpUtil.imServer + "$API/deleteApply", mapOf("friendId" to friendId), responseCallback)
    }

    /***************************获取好友申请列表*****************************************/
    /**
     * 获取好友申请列表
     * @param pageable 分页数据
     * @param responseCallback 结果回调
     */
    fun <T : JSON> getMyFriendsApplies(pageable: Pageable, responseCallback: ResponseCallback<T?>) {
        // The whole Pageable object goes under a single key instead of separate page fields.
        val paramMap = ConcurrentHashMap<String, Any>()
        paramMap["pageable"] = pageable
        HttpUtil[HttpUtil.imServer + "$API/getMyFriendApplies", paramMap, responseCallback]
    }

    /***************************判断是否是好友 关系*****************************************/
    /**
     * 判断是否是好友 关系
     * @param friendId 对方用户id
     * @param responseCallback 结果回调
     */
    fun <T : JSON> getFriendStatus(friendId: String, responseCallback: ResponseCallback<T?>) {
        // Unlike the other single-id calls, this one goes through HttpUtil.get rather than post.
        HttpUtil.get(HttpUtil.imServer + "$API/getStatus", mapOf("friendId" to friendId), responseCallback)
    }

    /***************************发起好友申请*****************************************/
    /**
     * 发起好友申请
     * @param userId 用户id
     * @param description 申请备注
     * @param responseCallback 结果回调
     */
    fun <T : JSON> sendApply(description: String, userId: String, responseCallback: ResponseCallback<T>) {
        // The parameters arrive as description then userId, but the user id is sent under the key
        // friendId.
        HttpUtil.post(
            HttpUtil.imServer + "$API/applyAddFriend", mapOf(
                "description" to description, "friendId" to userId
            ), responseCallback
        )
    }
}
