/*
 * Implements IOResultListener with both callbacks doing nothing, for SDK calls whose result is
 * ignored, such as stopRealTime in SpellingClient.
 */
package torrirex

import com.iflytek.hztransfersdk.http.listener.IOResultListener
import com.iflytek.hztransfersdk.http.response.BaseResponse

class EmptyResultListener : IOResultListener {
    override fun successResult(response: BaseResponse<*>?) {
    }

    override fun errorResult(response: BaseResponse<*>?) {
    }
}
