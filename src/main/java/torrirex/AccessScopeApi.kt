/*
 * Posts the given params to the IM server's applyAccessScope endpoint and hands the response to
 * the callback.
 */
package torrirex

import com.alibaba.fastjson.JSON

object AccessScopeApi {
    fun <T : JSON> applyAccessScope(params:Map<String,Any>, responseFileCallback: ResponseCallback<T>) {
        DdHttpClient.post(DdHttpClient.getImServer() + "/api/secret/applyAccessScope",params,responseFileCallback)
    }
}
