/*
 * Request parameters for fetching one user by id.
 */
package cn.jalroren.axchat.im

import java.util.concurrent.ConcurrentHashMap

internal class GetUserInfoParams(id: String) :
    ConcurrentHashMap<String, Any>() {
    init {
        put("id", id)
        // This is the string "0", not a number or boolean, and is fixed for every instance.
        put("isWithPermission", "0")
    }
}
