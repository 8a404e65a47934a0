package torrirex

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dream.ngm_municipality.koal.ui.VPNSettingActivity
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

/**
 * The municipality's hold on the VPN SDK (the one NsagSdk): it sets the gateway that KoalPlugin.init
 * read (KoalConstants.KOAL_VPN_HOST/PORT), signs on with VPN_USER_NAME/VPN_PASSWORD once the user
 * allowed the VPN (onActivityResult with REQUEST_VPN) and starts the L3 VPN. Each outcome is posted
 * as a BarEvent: KOAL_NSAG_SUCCESS_SETTING when the VPN settings screen started it (that screen
 * listens), KOAL_NSAG_SUCCESS_SPLASH otherwise (KoalPlugin listens); the value is CONNECTED,
 * DISCONNECTED, LOGIN_EXCEPTION, START_FAILED or CONNECT_EXCEPTION.
 */
class VpnManager private constructor() {

    interface PasswordChangeCallback {
        fun fail(errorMsg: String)
        fun success()
    }

    private val main = Handler(Looper.getMainLooper())

    /** The event name of the screen that started the last connect. */
    private var eventName = SPLASH

    private var connected = false

    private val stateObserver = EventObserver<VpnState> { state ->
        if (connected && state != VpnState.CONNECTED) {
            connected = false
            post("DISCONNECTED")
        }
    }

    /** Sets the gateway in the background, then runs onReady on the main thread. */
    fun init(context: Context, onReady: () -> Unit) {
        eventName = if (context is VPNSettingActivity) SETTING else SPLASH
        val app = context.applicationContext
        thread(name = "koal-vpn-init") {
            try {
                NsagSdk.init(app)
                NsagSdk.setHost(
                    requireNotNull(KoalConstants.KOAL_VPN_HOST) { "koalVpnHost 未配置" }, KoalConstants.KOAL_VPN_PORT,
                    ServiceConfig(ServiceConfig.HostConfig.HostConfigBuilder().build())
                )
                main.post { onReady() }
            } catch (e: Throwable) {
                PluginLog.i(TAG, "setHost failed: $e")
                post("CONNECT_EXCEPTION")
            }
        }
    }

    /** The answer to the VPN permission request: allowed, it signs on and starts the VPN. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_VPN) return
        if (resultCode != Activity.RESULT_OK) {
            post("START_FAILED")
            return
        }
        val user = VPN_USER_NAME
        val password = VPN_PASSWORD
        thread(name = "koal-vpn-start") {
            try {
                NsagSdk.login(PasswdLoginParams(user, password))
            } catch (e: Throwable) {
                PluginLog.i(TAG, "login failed: $e")
                post("LOGIN_EXCEPTION")
                return@thread
            }
            val vpn = NsagSdk.getL3VpnModule()
            try {
                vpn.start(VpnConfig.VpnConfigBuilder().build())
            } catch (e: Throwable) {
                PluginLog.i(TAG, "start failed: $e")
                post(if (vpn.stateObservable.value == VpnState.START_FAILED) "START_FAILED" else "CONNECT_EXCEPTION")
                return@thread
            }
            connected = true
            vpn.stateObservable.addObserver(stateObserver, false)
            post("CONNECTED")
        }
    }

    fun logout() {
        connected = false
        thread(name = "koal-vpn-logout") {
            runCatching { NsagSdk.logout() }.onFailure { PluginLog.i(TAG, "logout failed: $it") }
        }
    }

    /** Changes the signed-on user's VPN password on the gateway; the callback runs on the main thread. */
    fun changePasswd(oldPassword: String, newPassword: String, callback: PasswordChangeCallback) {
        val user = VPN_USER_NAME
        thread(name = "koal-vpn-passwd") {
            val failure = runCatching { NsagSdk.changePasswd(user, oldPassword, newPassword) }.exceptionOrNull()
            main.post {
                if (failure == null) callback.success() else callback.fail(failure.message ?: failure.toString())
            }
        }
    }

    fun alert(context: Context?, message: String) {
        if (context == null) return
        AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show()
    }

    private fun post(state: String) {
        EventBus.getDefault().post(BarEvent(eventName, state))
    }

    companion object {
        private const val TAG = "VpnManager"
        private const val SPLASH = "KOAL_NSAG_SUCCESS_SPLASH"
        private const val SETTING = "KOAL_NSAG_SUCCESS_SETTING"

        /** The request code under which KoalPlugin asks for the VPN permission. */
        const val REQUEST_VPN = 10001

        @JvmField
        var VPN_USER_NAME: String = ""

        @JvmField
        var VPN_PASSWORD: String = ""

        private val instance = VpnManager()

        @JvmStatic
        fun getInstance(): VpnManager = instance
    }
}
