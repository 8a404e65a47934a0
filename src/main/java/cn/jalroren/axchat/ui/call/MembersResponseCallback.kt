/*
 * Handles a member HTTP request by logging the JSON body on success and doing nothing on failure.
 */
package cn.jalroren.axchat.ui.call

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.ResponseCallback

class MembersResponseCallback: ResponseCallback<JSON> {
    override fun onSuccess(json: JSON?) {
        LogServer.debug(json)
    }

    override fun onFail(httpException: DDOkHttpException) {

    }

}
