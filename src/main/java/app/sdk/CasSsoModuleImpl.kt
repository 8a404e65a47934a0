/*
 * Takes the code from an SSO QR link, then fetches user info for that code and wraps it in a login
 * decision. The allow or deny choice on that decision goes back through the same auth manager with
 * the same code.
 */
package app.sdk

import auth.CasAuthManager
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.finalCatchingAndBlocking
import torrirex.CasSsoModule
import torrirex.SdkErrorCodes
import torrirex.MemberMarker
import torrirex.logError
import torrirex.logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import xyz.liut.logcat.LogLevel

private const val TAG = "CasSsoModuleImpl"

class CasSsoModuleImpl @MemberMarker constructor(internal val casAuthManager: CasAuthManager) : CasSsoModule {
    override fun parseQrCode(qr: String): String {
        try {
            if (qr.contains("https") && qr.contains("nsag/v1/sso/qr/verify")) {
                val qrCodeInfo = qr.toHttpUrl().pathSegments
                val code = qrCodeInfo.last()
                logger().println(
                    LogLevel.INFO,
                    TAG,
                    "qr code: $code",
                    null
                )
                return code
            } else throw NsagException(
                SdkErrorCodes.SSO_QR_ERROR.code,
                SdkErrorCodes.SSO_QR_ERROR.info,
                qr,
                null
            )
        } catch (e: Throwable) {
            // This catch also wraps the exception thrown just above, so callers always receive
            // SSO_QR_ERROR with the original failure as its cause.
            e.logError { "qr = $qr" }
            throw NsagException(
                SdkErrorCodes.SSO_QR_ERROR.code,
                SdkErrorCodes.SSO_QR_ERROR.info,
                qr,
                e
            )
        }
    }

    override fun loginInfo(code: String): CasSsoModule.LoginDecision {
        return finalCatchingAndBlocking {
            // A null response, or a missing "info" field, throws inside finalCatchingAndBlocking.
            val json = requireNotNull(casAuthManager.fetchUserInfo(code))
            val info = json.getAsJsonPrimitive("info").asString
            LoginInfo(info = info, ssoModule = this@CasSsoModuleImpl, code = code)
        }
    }
}
