/*
 * Login parameters that carry an OkHttpClient whose cookies are shared, with a fixed display name.
 */
package torrirex

import com.zentafen.nsagsdk.VERSION
import okhttp3.OkHttpClient

/**登录参数
 *
 *  共享 okHttpClient 中的 Cookies
 * */
@SinceVersion(VERSION.VERSION_2_2)
public data class SharedCookiesLoginParams(val okHttpClient: OkHttpClient) : LoginParams {
    public override val name: String
        get() = "共享Cookies"
}
