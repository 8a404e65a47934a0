/*
 * Wraps the group-management endpoints of the IM server as one stateless call per action. Each
 * method builds its URL from DdHttpClient.getImServer(), API_PREFIX and a fixed path, packs its
 * arguments into a parameter map or body, and hands that to DdHttpClient.get or DdHttpClient.post
 * along with the caller's ResponseCallback. Lookups and searches use get, and changes use post.
 * The server base is read again on every call, so the object keeps no state of its own and the
 * calls can come in any order.
 */
package torrirex

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object GroupApi {
    /**
     * Every URL here is getImServer() followed by this prefix and a path, so quit goes to
     * "<server>/api/group/quit".
     */
    const val API_PREFIX = "/api/group"

    /**
     * Sends the whole userIds list in one request under a single "userIds" key, rather than one
     * request per user.
     */
    fun <T : JSON> cancelAdmin(
        groupId: String,
        userIds: List<String>,
        responseCallback: ResponseCallback<T>
    ) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/cancelAdmin", mapOf(
                "groupId" to groupId,
                "userIds" to userIds,
            ), responseCallback
        )
    }

    /**
     * Posts the given object unchanged as the body, and it may be null. saveGroupType, by
     * contrast, converts its argument first.
     */
    fun <T : JSON> create(group: Any?, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/create", group, responseCallback
        )
    }

    /**
     * The target user goes under the key "toUserId", while transfer sends its user under "userId".
     */
    fun <T : JSON> demiseOwner(groupId: String, userId: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/demiseOwner", mapOf(
                "groupId" to groupId,
                "toUserId" to userId,
            ), responseCallback
        )
    }


    /**
     * The disable flag is sent as a string, so 1 becomes "1".
     */
    fun <T : JSON> disableForward(
        id: String, disable: Int, responseCallback: ResponseCallback<JSONObject>
    ) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/setIsDisableForward", mapOf(
                "groupId" to id, "disable" to disable.toString()
            ), responseCallback
        )
    }

    /**
     * Follows the same pattern as disableForward, with the flag stringified, but targets
     * setIsDisablePrivateChat.
     */
    fun <T : JSON> disablePrivateChat(
        id: String, disable: Int, responseCallback: ResponseCallback<JSONObject>
    ) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/setIsDisablePrivateChat", mapOf(
                "groupId" to id, "disable" to disable.toString()
            ), responseCallback
        )
    }

    /**
     * Unlike the two methods above, disable goes into the map as an Int rather than a string.
     */
    fun <T : JSON> disableScreenCapture(
        id: String, disable: Int, responseCallback: ResponseCallback<T>
    ) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/setIsDisableCapture", mapOf(
                "groupId" to id, "disable" to disable
            ), responseCallback
        )
    }

    /**
     * groupId is nullable here, and a null is put into the map as it is.
     */
    fun <T : JSON> dismiss(groupId: String?, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/dismiss", mapOf(
                "groupId" to groupId,
            ), responseCallback
        )
    }


    fun <T : JSON> getGroupAdminUsers(groupId: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getGroupAdminUsers", mapOf(
                "groupId" to groupId,
            ), responseCallback
        )
    }

    /**
     * The group is identified by the key "id", not "groupId".
     */
    fun <T : JSON> getGroupType(id: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getGroupType", mapOf(
                "id" to id
            ), responseCallback
        )
    }

    /**
     * Passes null instead of a parameter map, so the request carries no parameters.
     */
    fun <T : JSON> getGroupTypes(responseCallback: ResponseCallback<T>) {
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getGroupTypes", null, responseCallback
        )
    }

    /**
     * isDetail is an Int flag that is passed through unchanged.
     */
    fun <T : JSON> getInfo(groupId: String, isDetail: Int, responseCallback: ResponseCallback<T>) {
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getInfo", mapOf(
                "groupId" to groupId, "isDetail" to isDetail
            ), responseCallback
        )
    }

    /**
     * The key is "id", the same as getGroupType and getMembersByPage.
     */
    fun <T : JSON> getMembers(id: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getMembers", mapOf(
                "id" to id,
            ), responseCallback
        )
    }

    /**
     * This overload sends only "id" with no pageable. The overload further down adds "pageable"
     * for the same endpoint.
     */
    fun <T : JSON> getMembersByPage(id: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getMembersByPage", mapOf(
                "id" to id
            ), responseCallback
        )
    }


    /**
     * Takes no arguments and passes null parameters, so the server decides whose groups to return.
     */
    fun <T : JSON> getMyGroups(responseCallback: ResponseCallback<T>) {
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getMyGroups", null, responseCallback
        )
    }


    /**
     * userIds is a Set, so duplicate ids are already collapsed before they are sent.
     */
    fun <T : JSON> inviteUsers(
        groupId: String, userIds: Set<String>, responseCallback: ResponseCallback<T>
    ) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/inviteUsers", mapOf(
                "groupId" to groupId, "userIds" to userIds
            ), responseCallback
        )
    }

    /**
     * The applyMessage text is sent together with the groupId in the post body map.
     */
    fun <T : JSON> join(groupId: String, applyMessage: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/join", mapOf(
                "groupId" to groupId, "applyMessage" to applyMessage
            ), responseCallback
        )
    }

    /**
     * Like cancelAdmin, all user ids are removed in one request as a list.
     */
    fun <T : JSON> kickUsers(
        groupId: String, userIds: List<String>, responseCallback: ResponseCallback<T>
    ) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/kickUsers", mapOf(
                "groupId" to groupId, "userIds" to userIds
            ), responseCallback
        )
    }

    fun <T : JSON> quit(groupId: String, responseCallback: ResponseCallback<T>) {

        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/quit", mapOf(
                "groupId" to groupId,
            ), responseCallback
        )
    }

    /**
     * Converts the GroupType with JsonUtil.toJsonObject before posting, while create and update
     * post their object untouched.
     */
    fun <T : JSON> saveGroupType(group: GroupType, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/saveGroupType", JsonUtil.toJsonObject(group),
            responseCallback
        )
    }

    fun <T : JSON> searchGroups(
        keyword: String, pageable: Pageable, responseCallback: ResponseCallback<T>
    ) {
        // Puts the Pageable object itself into the get parameters next to the keyword. How it is
        // serialized is up to DdHttpClient.
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/searchGroups", mapOf(
                "keyword" to keyword, "pageable" to pageable
            ), responseCallback
        )
    }

    fun <T : JSON> searchGroupsByName(
        keyword: String, pageable: Pageable, responseCallback: ResponseCallback<T>
    ) {
        // Has the same parameter shape as searchGroups but targets searchGroupsByName.
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/searchGroupsByName", mapOf(
                "keyword" to keyword, "pageable" to pageable
            ), responseCallback
        )
    }

    fun <T : JSON> setAdmin(
        groupId: String, userIds: Collection<String>, responseCallback: ResponseCallback<T>
    ) {
        // Accepts any Collection of user ids and builds the same URL form with plain concatenation
        // instead of a template.
        DdHttpClient.post(
            DdHttpClient.getImServer() + API_PREFIX + "/setAdmin", mapOf(
                "groupId" to groupId, "userIds" to userIds
            ), responseCallback
        )
    }

    /**
     * 设置成员可邀请
     */
    fun <T : JSON> setIsInvite(groupId: String, enabled: Int, responseCallback: ResponseCallback<T>) {
        // Posts to setIsManagerInvite with the Int under the key "enabled".
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/setIsManagerInvite", mapOf(
                "groupId" to groupId, "enabled" to enabled
            ), responseCallback
        )
    }

    fun <T : JSON> setIsManagerAtAllUser(
        id: String, enabled: Int, responseCallback: ResponseCallback<T>
    ) {
        // The parameter is called id, but it is sent under the key "groupId".
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/setIsManagerAtAllUser", mapOf(
                "groupId" to id, "enabled" to enabled
            ), responseCallback
        )
    }

    fun <T : JSON> setMyNickName(groupId: String, nickName: String, responseCallback: ResponseCallback<T>) {
        // The nickname is sent under the lowercase key "nickname".
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/setMyNickName", mapOf(
                "groupId" to groupId, "nickname" to nickName
            ), responseCallback
        )
    }

    fun <T : JSON> transfer(groupId: String, userId: String, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/transfer", mapOf(
                "groupId" to groupId, "userId" to userId
            ), responseCallback
        )
    }

    /**
     * Works like create: the object is posted unchanged as the body and may be null.
     */
    fun <T : JSON> update(group: Any?, responseCallback: ResponseCallback<T>) {
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/update", group, responseCallback
        )
    }

    fun <T : JSON> updateSecretLevel(
        groupId: String, secretLevel: Int, responseCallback: ResponseCallback<T>
    ) {
        // The group id goes under the key "id", not "groupId".
        DdHttpClient.post(
            "${DdHttpClient.getImServer()}$API_PREFIX/updateSecretLevel", mapOf(
                "id" to groupId,
                "secretLevel" to secretLevel
            ), responseCallback
        )
    }


    fun <T : JSON> getMembersByPage(
        id: String, pageable: Pageable, responseCallback: ResponseCallback<T>
    ) {
        // The paged overload adds the Pageable under "pageable", next to "id".
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getMembersByPage", mapOf(
                "id" to id, "pageable" to pageable
            ), responseCallback
        )
    }
}
