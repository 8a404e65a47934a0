/*
 * Receives the Honor SDK result of turning off the notification center; neither outcome triggers
 * any action.
 */
package cn.jalroren.axchat.push.common

import com.hihonor.push.sdk.HonorPushCallback

class HonorPauseCallback : HonorPushCallback<Void> {
    override fun onSuccess(result: Void?) {
        //荣耀推送关闭成功
    }

    override fun onFailure(code: Int, message: String?) {
    }

}
