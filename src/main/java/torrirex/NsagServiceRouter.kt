/*
 * Builds and holds the Retrofit service interfaces, each tied to a normalized HTTPS base URL. The
 * NSAG URL, which is the base plus "nsag/", yields BackendApi on the client factory's custom call
 * factory. The SSO base URL yields TicketApi and QrLoginApi on its SSO call factory. The public
 * accessors throw an init error until the matching init call has built them. The client factory
 * must be initialized first, or building throws NO_INIT.
 */
package torrirex

import androidx.annotation.WorkerThread
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.PubPolicyBean
import java.util.Locale
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NsagServiceRouter(val clientManager: SecureHttpClientFactory) {

    var nsagUrl: String? = null
        private set

    var baseUrl: String? = null
        private set

    private var keApiOrNull: TicketApi? = null
    /**
     * Throws AUTH_ERROR_INIT until initBaseUrl builds it, or after a null URL or clearServices
     * drops it.
     */
    val keApi: TicketApi
        get() = keApiOrNull
            ?.let { it }
            ?: throwError(SdkErrorCodes.AUTH_ERROR_INIT)

    private var tdApiOrNull : QrLoginApi? = null
    val tdApi: QrLoginApi
        get() = tdApiOrNull
            ?.let { it }
            ?: throwError(SdkErrorCodes.AUTH_ERROR_INIT)

    private var authApiOrNull: BackendApi? = null
    val authApi: BackendApi
        get() = authApiOrNull
            ?.let { it }
            ?: throwError(SdkErrorCodes.AUTH_ERROR_INIT)
    fun normalizeUrl(url: String): String {
        val httpsUrl = if (url.lowercase(Locale.ROOT).startsWith("https://")) {
            url
        } else {
            "https://$url"
        }
        return  if (httpsUrl.endsWith("/")) httpsUrl else "$httpsUrl/"

    }

    /**
     * Drops all three services, so a null NSAG URL also clears the SSO-based APIs.
     */
    fun clearServices () {
        authApiOrNull = null
        keApiOrNull = null
        tdApiOrNull = null
    }

    fun initNsagServices(value: String?) {
        val url = value?.let { normalizeUrl(it) + "nsag/" }
        nsagUrl = url
        if (url != null) {
            createAuthApi(url)
        } else {
            clearServices()
        }
    }

    /**
     * A null value records no base URL and clears keApi, which then throws on access.
     */
    fun initBaseUrl(value: String?) {
        val url = value?.let { normalizeUrl(it) }
        baseUrl = url
        if (url != null) {
            createServices(url)
        } else {
            keApiOrNull = null
        }
    }

    private fun createAuthApi(baseUrl: String) {
        // Throws before any service field changes, but the caller has already stored nsagUrl.
        if (!clientManager.isInitialized) {
            throwError(SdkErrorCodes.NO_INIT)
        }
        // Scalars comes before Gson, so String and primitive bodies are read as plain text and
        // Gson handles the rest.
        authApiOrNull =  Retrofit.Builder()
            .callFactory(clientManager.customCallFactory)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
            .baseUrl(baseUrl)
            .build()
            .create(BackendApi::class.java)
    }

    private fun createServices(baseUrl: String) {
        if (!clientManager.isInitialized) {
            throwError(SdkErrorCodes.NO_INIT)
        }
        // Both SSO services share one call factory and base URL but get separate Retrofit
        // instances.
        clientManager.ssoCallFactory.let {
            keApiOrNull = Retrofit.Builder()
                .callFactory(it)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .baseUrl(baseUrl)
                .build()
                .create(TicketApi::class.java)
            tdApiOrNull = Retrofit.Builder()
                .callFactory(it)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
                .baseUrl(baseUrl)
                .build()
                .create(QrLoginApi::class.java)
        }
    }

    /**
     * Only refreshes the client factory's host configuration; URLs and services come from the init
     * methods.
     */
    @WorkerThread
    fun initialize(config: ServiceConfig) {

        clientManager.refreshHostConfigs(config)
    }

    // 以策略中的 SSO 地址初始化服务
    fun initFromPolicy(policy: PubPolicyBean) {
        // A missing SSO URL throws NullPointerException instead of clearing keApi as
        // initBaseUrl(null) would.
        val ssoUrl = policy.android.sso?.ssoUrl
            ?: throw NullPointerException("ssoUrl 为空， 请检查")
        initBaseUrl(ssoUrl)
    }


}
