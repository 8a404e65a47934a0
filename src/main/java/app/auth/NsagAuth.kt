/*
 * Sends a credential to the gateway's login API and turns every failure into an SDK error. The
 * auth type picks the endpoint: CAS tickets go to login, OAuth2 codes to loginWithCode. Thrown
 * errors are mapped to SDK error codes, and a response whose status is not 200 becomes a server
 * exception.
 */
package app.auth

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.ExternalLoginParams.AuthType
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.NsagServerException
import com.zentafen.nsagsdk.exception.handleHttpException
import com.zentafen.nsagsdk.exception.throwError
import torrirex.SdkErrorCodes
import torrirex.NsagServiceRouter
import torrirex.logPrinter
import javax.inject.Inject
import kl.ssl.gmvpn.TlsException
import retrofit2.HttpException
import xyz.liut.logcat.LogLevel
import java.io.IOException
import java.net.HttpURLConnection
import javax.net.ssl.SSLException

class NsagAuth @Inject constructor(
	private val serviceManager: NsagServiceRouter
) {
	@Throws(NsagException::class)
	suspend fun login(authData: String, authType: AuthType) {
		val api = serviceManager.authApi
		// SSL and TLS exceptions are matched before IOException because SSLException is a subtype
		// of IOException; reversing them would report SSL failures as network errors.
		val result = runCatching {
			when (authType) {
				AuthType.CAS -> {
					api.login(authData)
				}
				AuthType.OAUTH2 -> {
					api.loginWithCode(authData)
				}
			}
		}.getOrElse { e ->
			when(e) {
				is HttpException -> {
					// Lets the SDK translate the HTTP error; if that call returns, the original
					// exception is rethrown.
					e.handleHttpException()
					throw e
				}
				is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> throwError(
					SdkErrorCodes.COMMON_SSL,
					e.message, e
				)
				is IOException -> throwError(
					SdkErrorCodes.COMMON_NET,
					e.message, e
				)
				is JsonParseException -> throwError(
					SdkErrorCodes.COMMON_PARSE,
					e.message, e
				)
				else -> throw e
			}
		}
		logPrinter().println(LogLevel.DEBUG, null, "登录结果： ${result.code()}", null)
		// Any status other than 200, for example 201 or 204, counts as failure and is reported
		// with code -1 plus the status and message.
		if (result.code() != HttpURLConnection.HTTP_OK) {
			throw NsagServerException(
				-1,
				"登录出错,${result.code()},${result.message()}"
			)
		}
	}
}
