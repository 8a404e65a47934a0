package torrirex

import cn.jalroren.axchat.plugin.LocationService
import com.alibaba.fastjson.JSONObject

/*
 * Builder-style setters of LocationService's two callbacks (used by the H5
 * location request of IMUtilPlugin): a later call replaces the earlier block.
 */

fun LocationService.onSuccess(block: (result: JSONObject) -> Unit) {
    onSuccess = block
}

fun LocationService.onFailure(block: () -> Unit) {
    onFailure = block
}
