package torrirex

/**
 * Scan-to-log-in through the CAS server: the app reads a QR code, shows what asks to log in, and
 * allows or refuses it.
 */
interface CasSsoModule {
    /** The login code carried by a CAS QR code; anything else fails with SSO_QR_ERROR. */
    fun parseQrCode(qr: String): String

    fun loginInfo(code: String): LoginDecision

    interface LoginDecision {
        fun allowLogin()
        fun denyLogin()
        fun getInfo(): String
    }
}
