/*
 * Handles the result of the push-disable plugin call by updating the shared Compose state that
 * PushDialogContent reads.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback

class PushDisableCallback(
    private val activity: SettingActivityKt,
    private val pushEnabledText: MutableState<String>,
    private val showPushDialog: MutableState<Boolean>
) : PluginCallback {
    override fun onSuccess(result: JSONObject) {
        ToastManager.enqueueToast(
            activity.getString(R.string.close_offline_success),
            false,
            false
        )
        // Push is now off, so the setting's label switches to the text for enabling it.
        pushEnabledText.value = activity.getString(R.string.enable_offline_push)
        // The dialog closes only after success, so the user sees the toast and new label together.
        showPushDialog.value = false
    }

    override fun onFailure(errorMsg: String) {
    }
}
