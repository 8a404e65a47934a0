/*
 * Reacts to the current login state in one of four ways: it shows a toast, moves to the main
 * screen, opens the modify-password dialog with a message, or launches a web view for changing the
 * password. It reads the state once per invoke, so the caller has to invoke it again whenever the
 * login state changes. States that no branch matches do nothing.
 */
package cn.jalroren.axchat.activity

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.LoginClientKt.LoginState2.LoginStateOnFailure
import cn.jalroren.axchat.im.LoginClientKt.LoginState2.LoginStateOnNeedModPwd
import cn.jalroren.axchat.im.LoginClientKt.LoginState2.LoginStateOnShowDialog
import cn.jalroren.axchat.im.LoginClientKt.LoginState2.LoginStateOnShowDialogAndExit
import cn.jalroren.axchat.im.LoginClientKt.LoginState2.LoginStateOnSuccess
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager

class SmsLoginLoginStateHandler(
    private val activity: SmsLoginActivity,
    private val loginState: State<LoginState2>,
    private val showModifyDialogText: MutableState<String>,
    private val showModifyPwdDialog: MutableState<Boolean>,
    private val config: State<ConfigState>
) {
    operator fun invoke() {
        when (loginState.value) {
            is LoginStateOnFailure -> {
                ToastManager.enqueueToast(activity.getString(R.string.login_failure))
            }

            is LoginStateOnSuccess -> {
                AppRepository.toMain(activity)
            }

            is LoginStateOnShowDialog -> {
                showModifyDialogText.value = (loginState.value as LoginStateOnShowDialog).message
                showModifyPwdDialog.value = true
            }

            is LoginStateOnShowDialogAndExit -> {
                // This state is handled the same way as LoginStateOnShowDialog: its message
                // becomes the dialog text and the dialog is shown.
                showModifyDialogText.value =
                    (loginState.value as LoginStateOnShowDialogAndExit).message
                showModifyPwdDialog.value = true
            }

            // This is matched by equality rather than with is, so it is a single value, not a
            // subtype check.
            LoginStateOnNeedModPwd -> {
                ToastManager.enqueueToast(activity.getString(R.string.need_modify_pwd))
                // The url is read only when the config is ConfigState.OnFinished. If the config
                // has not finished or yields null, an empty url is passed to the web view.
                val url = (config.value as? ConfigState.OnFinished)?.data?.getString("updatePasswordUrl")
                    ?: ""
                val intent = Intent()
                intent.putExtra("url", url)
                intent.setClass(activity, WebViewActivityKt::class.java)
                activity.startActivity(intent)
            }

            else -> {}
        }
    }
}
