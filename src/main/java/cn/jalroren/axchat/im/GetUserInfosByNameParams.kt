/*
 * Request parameters for a paged keyword search of users; both arguments must be non-null.
 */
package cn.jalroren.axchat.im

import torrirex.Pageable
import java.util.concurrent.ConcurrentHashMap

internal class GetUserInfosByNameParams(key: String?, keyPageable: Pageable?) :
    ConcurrentHashMap<String, Any>() {
    init {
        put("keyword", key!!)
        // The Pageable object itself is stored as the value, not its separate fields.
        put("pageable", keyPageable!!)
    }
}
