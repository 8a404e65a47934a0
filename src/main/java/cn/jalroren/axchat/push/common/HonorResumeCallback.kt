/*
 * Receives the Honor SDK result of turning the notification center back on, with no action taken.
 */
package cn.jalroren.axchat.push.common

import com.hihonor.push.sdk.HonorPushCallback

class HonorResumeCallback : HonorPushCallback<Void> {
    override fun onSuccess(result: Void?) {

    }

    override fun onFailure(code: Int, message: String?) {
    }

}
