/*
 * Request parameters for a user lookup by key; a null key throws at construction.
 */
package cn.jalroren.axchat.im

import java.util.concurrent.ConcurrentHashMap

internal class GetUserInfoByKeyParams(key: String?) :
    ConcurrentHashMap<String, Any>() {
    init {
        put("key", key!!)
    }
}
