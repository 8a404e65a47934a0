package torrirex

import com.zentafen.nsagsdk.KeyLoginParams

/**
 * Scan-to-log-in by signature: the app reads the IDaaS QR code, shows which app asks, and allows the
 * login by signing the server's random with one of its keys.
 */
interface SignSsoModule {
    fun loginInfo(qrcode: String): LoginInfo

    interface LoginInfo {
        val appName: String
        fun allowLogin(keyLoginParams: KeyLoginParams)
    }
}
