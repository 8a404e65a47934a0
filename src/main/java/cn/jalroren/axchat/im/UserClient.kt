/*
 * Sends user requests to the IM server through DdHttpClient. Each lookup wraps its arguments in a
 * ConcurrentHashMap parameter class and sends a GET to the server address plus API_PREFIX plus a
 * path. The caller's callback is passed through unchanged. The password change builds a plain
 * HashMap and uses POST. The object keeps no state, and the server address is read again on every
 * call.
 */
package cn.jalroren.axchat.im

import com.alibaba.fastjson.JSON
import torrirex.DdHttpClient
import torrirex.Pageable
import torrirex.ResponseCallback

/**
 * 用户接口
 */
object UserClientKt {

    /**
     * Every endpoint URL is DdHttpClient.imServer plus this prefix plus a path, for example
     * "/api/user/getUserInfo".
     */
    const val API_PREFIX = "/api/user"

    /** 获取用户信息 */
    fun <T : JSON?> getUserInfo(userId: String, responseCallback: ResponseCallback<T>) {
         // GetUserInfoParams always adds isWithPermission "0", so this method cannot ask for
         // permissions.
         DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfo", GetUserInfoParams(userId), responseCallback)
    }

    /**
     * 根据id凭证获取用户信息
     * @param idKey 用户id凭证
     */
    fun <T : JSON?> getUserInfoByKey(idKey: String?, responseCallback: ResponseCallback<T>) {
         // A null idKey throws NullPointerException while the parameters are built, before any
         // request is sent.
         DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfoByKey", GetUserInfoByKeyParams(idKey), responseCallback)
    }
    /**
     * 根据id获取用户信息列表
     * @param ids 用户id列表
     */
    fun <T : JSON?> getUserInfos(ids: List<String>?, responseCallback: ResponseCallback<T>) {
         DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfos", GetUserInfosParams(ids), responseCallback)
    }

    /**
     * 根据用户名搜索用户信息 分页
     */
    fun <T : JSON?> getUserInfosByName(key: String?, pageable: Pageable?, responseCallback: ResponseCallback<T>) {
         // A null key or pageable throws before any request is made.
         DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfosByName", GetUserInfosByNameParams(key, pageable), responseCallback)
    }

    /**
     * 修改用户密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    fun <T : JSON?> updatePassword(oldPassword: String, newPassword: String?, responseCallback: ResponseCallback<T>) {
        // Unlike the lookups, nulls are allowed here, so a null newPassword goes into the map as
        // null.
        val map = HashMap<String?, String?>()
        map.put("oldPassword", oldPassword)
        map.put("newPassword", newPassword)
         DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/updatePassword", map, responseCallback)
    }
}
