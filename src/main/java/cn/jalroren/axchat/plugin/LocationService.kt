/*
 * Holds replaceable location success and failure callbacks, both no-ops by default.
 */
package cn.jalroren.axchat.plugin

import com.alibaba.fastjson.JSONObject

class LocationService {
    var onSuccess: (result: JSONObject) -> Unit = {}
    var onFailure: () -> Unit = {}
}
