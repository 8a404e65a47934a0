/*
 * Wraps a user id list as the single "ids" entry; a null list throws.
 */
package cn.jalroren.axchat.im

import java.util.concurrent.ConcurrentHashMap

internal class GetUserInfosParams(ids: List<String>?) :
    ConcurrentHashMap<String, Any>() {
    init {
        put("ids", ids!!)
    }
}
