package torrirex

import com.zentafen.nsagsdk.LoginState
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A gateway answer of 401 means the session is gone: the SDK's login state becomes NotLogged.
 */
class LoginStateInterceptor @Inject constructor(private val settings: ServiceSettings) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401 && settings.isLoggedIn()) settings.state = LoginState.NotLogged
        return response
    }
}
