/*
 * Handles the Honor SDK result of turning on its notification center by logging success or failure
 * at debug level.
 */
package cn.jalroren.axchat.push.common

import cn.jalroren.axchat.logger.LogServer
import com.hihonor.push.sdk.HonorPushCallback

class HonorNotificationBarCallback : HonorPushCallback<Void> {
    override fun onFailure(code: Int, message: String?) {
        LogServer.debug("Push", "荣耀推送开启通知栏状态失败")
    }

    override fun onSuccess(result: Void?) {
        LogServer.debug("Push", "荣耀推送开启通知栏状态成功")
    }
}
