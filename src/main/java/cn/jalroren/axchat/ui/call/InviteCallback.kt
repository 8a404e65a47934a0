package cn.jalroren.axchat.ui.call

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.ResponseCallback

/**
 * The answer to inviting more members: the new members arrive as "conference.inviting" notices,
 * so success needs nothing more; a failure is logged.
 */
class InviteCallback : ResponseCallback<JSON?> {
    override fun onSuccess(data: JSON?) {}

    override fun onFail(e: DDOkHttpException?) {
        LogServer.error("InviteCallback", e?.message ?: "invite failed")
    }
}
