/*
 * Checks whether a caller-supplied OkHttpClient already holds a signed-in session, and keeps it as
 * the router's custom client only if it does. login first sends a plain GET to the portal user
 * path with redirects enabled, and logs only the status code and body length. It then installs the
 * client in the client manager and asks the auth API for user info. Network, TLS and parse
 * failures in either step are mapped to SDK error codes. If no user name comes back, the custom
 * client is cleared again.
 */
package app.auth

import com.google.gson.JsonParseException
import com.zentafen.nsagsdk.exception.getOrThrow
import com.zentafen.nsagsdk.exception.handleHttpException
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.UserInfoBean
import torrirex.SdkErrorCodes
import torrirex.NsagServiceRouter
import okhttp3.internal.closeQuietly
import torrirex.getLogger
import java.io.IOException
import javax.net.ssl.SSLException
import kl.ssl.gmvpn.TlsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import xyz.liut.logcat.LogLevel

class SharedCookiesAuth(
    private val serviceManager: NsagServiceRouter
) {

    @Throws
    suspend fun login(
        httpClient: OkHttpClient,
    ) {
        withContext(Dispatchers.IO) {
            // The redirect settings apply only to this derived copy; the caller's client, which is
            // the one later installed, is left unchanged.
            val client = httpClient.newBuilder()
                .followRedirects(true)
                .followSslRedirects(true)
                .build()
            val request = Request.Builder()
                .url(serviceManager.nsagUrl + "v1/portal/user")
                .build()
            var ret: Response? = null
            try {
                ret = client.newCall(request).execute()
                val body = ret?.body?.string()
                getLogger().println(
                    LogLevel.DEBUG,
                    "SharedCookiesAuth",
                    "SharedCookiesAuth ret = ${ret?.code}, ${body?.length}",
                    null
                )
            } catch (e: Throwable) {
                // Known exception types become SDK errors. Anything unmatched, or an HttpException
                // for which handleHttpException returns, is rethrown unchanged below.
                when (e) {
                    is HttpException -> handleHttpException(e)
                    is SSLException, is TlsException, is org.bouncycastle.tls.TlsException ->
                        throw throwError(SdkErrorCodes.COMMON_SSL, e.message, e)

                    is IOException -> throw throwError(SdkErrorCodes.COMMON_NET, e.message, e)
                    is JsonParseException -> throw throwError(SdkErrorCodes.COMMON_PARSE, e.message, e)
                }
                throw e
            }
            // Reached only when the call succeeded, since every catch path ends in a throw; the
            // body has already been consumed by string().
            ret?.body?.closeQuietly()

            var resp: UserInfoBean? = null
            // Lets the finally block tell a normal return without a name apart from an exception
            // that is already propagating.
            var completed = false
            try {
                // Installed before getUserInfo runs; the finally block undoes this whenever no
                // name was obtained.
                serviceManager.clientManager.setCustomClient(httpClient)
                resp = try {
                    serviceManager.authApi.getUserInfo().getOrThrow()
                } catch (e: Throwable) {
                    when (e) {
                        is HttpException -> handleHttpException(e)
                        is SSLException, is TlsException, is org.bouncycastle.tls.TlsException ->
                            throw throwError(SdkErrorCodes.COMMON_SSL, e.message, e)

                        is IOException -> throw throwError(SdkErrorCodes.COMMON_NET, e.message, e)
                        is JsonParseException -> throw throwError(SdkErrorCodes.COMMON_PARSE, e.message, e)
                    }
                    throw e
                }
                completed = true
            } finally {
                // Without a resolved user name the shared client is dropped again
                if (resp?.name != null) {
                    getLogger().println(
                        LogLevel.INFO,
                        "SharedCookiesAuth",
                        "SharedCookiesAuth result user.name = ${resp.name}",
                        null
                    )
                } else {
                    serviceManager.clientManager.setCustomClient(null)
                    // Raised only after a normal return with a null name. When an exception is in
                    // flight, completed is still false, so the original exception propagates
                    // instead.
                    if (completed) throw throwError(SdkErrorCodes.AUTH_SHARED_COOKIES_ERROR)
                }
            }
        }
    }

}
