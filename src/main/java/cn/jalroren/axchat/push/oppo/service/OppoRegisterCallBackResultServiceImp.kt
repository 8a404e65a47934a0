/*
 * Turns the push SDK's result callbacks into two injectable lambdas. Registration results pass on
 * their code and ID, and unregistration passes on its code.
 */
package cn.jalroren.axchat.push.oppo.service

import cn.jalroren.axchat.logger.LogServer
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * 在这里注册后的回调
 */
open class OppoRegisterCallBackResultServiceImp(
    val onRegisterCallBack: (Int, String?) -> Unit = { _: Int, _: String? -> },
    val onUnRegisterCallBack: (Int) -> Unit = {}
) : ICallBackResultService {

    // Push status, notification status and push-time results are accepted and ignored.
    override fun onGetPushStatus(code: Int, status: Int) {
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
    }

    // The callback runs before logging and also gets a null ID; the default lambdas do nothing.
    override fun onRegister(code: Int, registerID: String?) {
        onRegisterCallBack.invoke(code, registerID)
        LogServer.debug("OppoRegisterCallBackResultServiceImp", registerID)
    }

    override fun onUnRegister(code: Int) {
        onUnRegisterCallBack.invoke(code)
    }

    override fun onSetPushTime(code: Int, s: String?) {
    }

    // Errors are only logged; neither lambda is called.
    override fun onError(code: Int, message: String?) {
        LogServer.debug("OppoRegisterCallBackResultServiceImp", message)
    }
}
