/*
 * Wraps the IM server's chat HTTP endpoints. Each method puts its arguments into a parameter map
 * and hands it, together with the full URL and the caller's callback, to DdHttpClient's get or
 * post. Some posts send the map cast to Any, and three send a ChatBody unchanged. The server
 * address is read through imServer on every call, so a new address in DdHttpClient applies from
 * the next request on. No method returns a value, so results reach the caller only through the
 * callback.
 */
package torrirex

import cn.jalroren.axchat.im.model.ChatBody

import com.alibaba.fastjson.JSON
import com.google.gson.JsonArray
import torrirex.DdHttpClient.get
import torrirex.DdHttpClient.post

/** The IM server's address, as DdHttpClient holds it. */
private val imServer: String get() = DdHttpClient.getImServer()

/** Stands where a caller passes no callback: the answer is not wanted. */
private object IgnoredResult : ResponseCallback<Any?> {
    // Used by getHtmlInfoFromUrl and remindReply when their callback argument is null, so the
    // request still goes out.
    override fun onSuccess(data: Any?) {}
}

object ChatApi {
    /**
     * getHtmlInfoFromUrl uses a path under /api/net rather than this prefix.
     */
    const val API_PREFIX = "/api/chat"

    fun <T : JSON?> clearRecord(
        conversationType: String,
        toId: String,
        responseCallback: ResponseCallback<T>
    ) {
        // Both values are strings. The map is built fresh on each call and is never shared between
        // requests.
        val paramMap = mapOf(
            "conversationType" to conversationType,
            "toId" to toId
        )
        post(
            "$imServer/api/chat/clearRecord",
            paramMap as Any?,
            responseCallback
        )
    }

    /**
     * The message id is sent under the key "id", not "messageId".
     */
    fun <T : JSON?> deleteById(messageId: String, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("id" to messageId)
        post(
            "$imServer/api/chat/deleteById",
            paramMap as Any,
            responseCallback
        )
    }

    fun <T : JSON?> deleteMessage(
        messageIds: JsonArray,
        conversationType: String,
        toId: String,
        res: ResponseCallback<T>
    ) {
        // messageIds is a Gson JsonArray placed into the map as it is, next to the two strings.
        val paramMap = mapOf(
            "messageIds" to messageIds,
            "conversationType" to conversationType,
            "toId" to toId
        )
        post(
            "$imServer/api/chat/deleteMessage",
            paramMap as Any,
            res
        )
    }

    fun <T : JSON?> forward(
        title: String,
        remark: String,
        messageIds: JsonArray,
        toConversations: JsonArray,
        isMerge: Boolean,
        responseCallback: ResponseCallback<T>
    ) {
        // isMerge stays a Boolean in the map, while Int arguments in other methods are turned into
        // strings first.
        val paramMap = mapOf(
            "title" to title, "remark" to remark, "messageIds" to messageIds,
            "toConversations" to toConversations, "isMerge" to isMerge
        )
        post(
            "$imServer/api/chat/forward",
            paramMap as Any,
            responseCallback
        )
    }

    fun <T : JSON?> getFiles(
        conversationType: String,
        toId: String,
        type: Int,
        pageable: Pageable,
        responseCallback: ResponseCallback<T>
    ) {
        // type goes through String.valueOf, so 3 is sent as "3", and pageable is sent in its
        // urlParam form.
        val paramMap = mapOf(
            "conversationType" to conversationType,
            "toId" to toId,
            "type" to java.lang.String.valueOf(type),
            "pageable" to pageable.urlParam
        )
        get(
            "$imServer/api/chat/getFiles",
            paramMap,
            responseCallback
        )
    }

    /**
     * Takes the same groupId map as getGroupTopAnnouncements but calls a different endpoint.
     */
    fun <T : JSON?> getGroupAnnouncements(groupId: String, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("groupId" to groupId)
        get(
            "$imServer/api/chat/getGroupAnnouncements",
            paramMap,
            responseCallback
        )
    }

    fun <T : JSON?> getGroupTopAnnouncements(groupId: String, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("groupId" to groupId)
        get(
            "$imServer/api/chat/getGroupTopAnnouncements",
            paramMap,
            responseCallback
        )
    }

    fun <T : JSON?> getHistoryMessages(
        conversationType: String,
        toId: String,
        pageable: Pageable,
        responseCallback: ResponseCallback<T>
    ) {
        // Unlike getFiles and searchFiles, pageable goes in as the Pageable object itself, not as
        // its urlParam.
        val paramMap = mapOf(
            "conversationType" to conversationType,
            "toId" to toId,
            "pageable" to pageable
        )
        get(
            "$imServer/api/chat/getHistoryMessages",
            paramMap,
            responseCallback
        )
    }

    /**
     * The callback may be null. A null callback is replaced with IgnoredResult.
     */
    fun getHtmlInfoFromUrl(url: String, responseCallback: ResponseCallback<*>?) {
        val paramMap = mapOf("url" to url)
        get(
            "$imServer/api/net/getHtmlInfoFromUrl",
            paramMap,
            responseCallback ?: IgnoredResult
        )
    }

    /**
     * Calls the get overload that takes no parameter map.
     */
    fun <T : JSON?> getInitRemindMessages(responseCallback: ResponseCallback<T>) {
        get(
            "$imServer/api/chat/getInitRemindMessages",
            responseCallback
        )
    }

    /**
     * messageId is nullable, so the map may carry a null value under "messageId".
     */
    fun <T : JSON?> getMessage(messageId: String?, res: ResponseCallback<T>) {
        val paramMap = mapOf("messageId" to messageId)
        get(
            "$imServer/api/chat/getMessage",
            paramMap,
            res
        )
    }

    fun <T : JSON?> getMessagePageIndex(
        messageId: String,
        pageSize: Int,
        responseCallback: ResponseCallback<T>
    ) {
        // pageSize is turned into a string, so 20 is sent as "20".
        val paramMap = mapOf(
            "messageId" to messageId,
            "pageSize" to java.lang.String.valueOf(pageSize)
        )
        get(
            "$imServer/api/chat/getMessagePageIndex",
            paramMap,
            responseCallback
        )
    }

    /**
     * Passes null where the other get calls pass a map.
     */
    fun <T : JSON?> getMyConfigSet(messageId: String, responseCallback: ResponseCallback<T>) {
        get("$imServer/api/chat/getMyConfigSet", null, responseCallback)
    }

    fun <T : JSON?> getOnlineDevices(res: ResponseCallback<T>) {
        get(
            "$imServer/api/chat/getOnlineDevices",
            res
        )
    }

    /**
     * Like getMyConfigSet, passes null in place of a parameter map.
     */
    fun <T : JSON?> getOnlineUserCount(messageId: String, responseCallback: ResponseCallback<T>) {
        get("$imServer/api/chat/getOnlineUserCount", null, responseCallback)
    }

    fun <T : JSON?> getOnlineUserIdsByRoomId(roomId: String, responseCallback: ResponseCallback<T>) {
        // Sends the room id under "roomId" and leaves the result to the callback.
        val paramMap = mapOf("roomId" to roomId)
        get(
            "$imServer/api/chat/getOnlineUserIdsByRoomId",
            paramMap,
            responseCallback
        )
    }

    fun <T : JSON?> getReadStatus(
        conversationType: String,
        toId: String,
        responseCallback: ResponseCallback<T>
    ) {
        // Same pair of keys as clearRecord, but read through get.
        val paramMap = mapOf(
            "conversationType" to conversationType,
            "toId" to toId
        )
        get(
            "$imServer/api/chat/getReadStatus",
            paramMap,
            responseCallback
        )
    }

    /**
     * Uses post rather than get, with the message id in the map cast to Any.
     */
    fun <T : JSON?> getReplyMessages(messageId: String, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("messageId" to messageId)
        post(
            "$imServer/api/chat/getReplyMessages",
            paramMap as Any,
            responseCallback
        )
    }

    fun <T : JSON?> getServiceId(serviceId: String, responseCallback: ResponseCallback<T>) {
        // The argument is sent under the key "id".
        val paramMap = mapOf("id" to serviceId)
        get(
            "$imServer/api/chat/getServiceId",
            paramMap,
            responseCallback
        )
    }

    fun <T : JSON?> getUnReadRemindMessages(responseCallback: ResponseCallback<T>) {
        get(
            "$imServer/api/chat/getUnReadRemindMessages",
            responseCallback
        )
    }

    /**
     * The list is nullable, so "remindIds" may map to null. The request goes to
     * updateRemindReadStatus.
     */
    fun <T : JSON?> remindHasRead(list: List<String>?, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("remindIds" to list)
        post(
            "$imServer/api/chat/updateRemindReadStatus",
            paramMap as Any,
            responseCallback
        )
    }

    /**
     * The caller builds the whole body. It is passed on without changes, and a null callback
     * becomes IgnoredResult.
     */
    fun remindReply(data: Map<String, Any?>, responseCallback: ResponseCallback<*>?) {
        post(
            "$imServer/api/chat/remindReply",
            data as Any?,
            responseCallback ?: IgnoredResult
        )
    }

    /**
     * Posts only the message id under "messageId".
     */
    fun <T : JSON?> retract(messageId: String, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("messageId" to messageId)
        post(
            "$imServer/api/chat/retract",
            paramMap as Any,
            responseCallback
        )
    }

    /**
     * pageable is sent through urlParam, as in getFiles.
     */
    fun <T : JSON?> searchFiles(keyword: String, pageable: Pageable, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("keyword" to keyword, "pageable" to pageable.urlParam)
        get(
            "$imServer/api/chat/searchFiles",
            paramMap,
            responseCallback
        )
    }

    fun <T : JSON?> searchMessages(
        keyword: String,
        pageable: Pageable,
        responseCallback: ResponseCallback<T>
    ) {
        // Here pageable goes in as the object itself, as in getHistoryMessages.
        val paramMap = mapOf("keyword" to keyword, "pageable" to pageable)
        get(
            "$imServer/api/chat/searchMessages",
            paramMap,
            responseCallback
        )
    }

    /**
     * send, setReaction and systemSend post the ChatBody directly, without building a map.
     */
    fun <T : JSON?> send(
        chatBody: ChatBody,
        responseCallback: ResponseCallback<T>
    ) {
        post(
            "$imServer/api/chat/send",
            chatBody,
            responseCallback
        )
    }

    /**
     * Posts the single remind id under "remindId".
     */
    fun <T : JSON?> setIgnoreRemind(remindId: String, responseCallback: ResponseCallback<T>) {
        val paramMap = mapOf("remindId" to remindId)
        post(
            "$imServer/api/chat/setIgnoreRemind",
            paramMap as Any,
            responseCallback
        )
    }

    fun <T : JSON?> setReaction(
        chatBody: ChatBody,
        responseCallback: ResponseCallback<T>
    ) {
        // Same body type as send, but sent to the setReaction endpoint.
        post(
            "$imServer/api/chat/setReaction",
            chatBody,
            responseCallback
        )
    }

    fun <T : JSON?> systemSend(
        chatBody: ChatBody,
        responseCallback: ResponseCallback<T>
    ) {
        // Same body type as send, but sent to the systemSend endpoint.
        post(
            "$imServer/api/chat/systemSend",
            chatBody,
            responseCallback
        )
    }

    fun <T : JSON?> updateContent(id: String, content: String, responseCallback: ResponseCallback<T>) {
        // Both id and content are strings, sent as they are.
        val paramMap = mapOf("id" to id, "content" to content)
        post(
            "$imServer/api/chat/updateContent",
            paramMap as Any,
            responseCallback
        )
    }

    fun <T : JSON?> updateTop(id: String, top: Int, responseCallback: ResponseCallback<T>) {
        // top is sent as a string under "isTop", so 1 becomes "1".
        val paramMap = mapOf(
            "id" to id, "isTop" to java.lang.String.valueOf(
                top
            )
        )
        post(
            "$imServer/api/chat/updateTop",
            paramMap as Any,
            responseCallback
        )
    }
}
