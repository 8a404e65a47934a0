package torrirex

/**
 * The municipality VPN and CA settings that KoalPlugin.init copies from the plugin configuration.
 */
object KoalConstants {
    @JvmField var KOAL_IM_RSA_URL: String? = null
    @JvmField var KOAL_IM_LOGIN_URL: String? = null
    @JvmField var KOAL_SAFE_CHECK_URL: String? = null
    @JvmField var KOAL_VPN_HOST: String? = null
    @JvmField var KOAL_VPN_PORT: Int = 0
    @JvmField var KOAL_APP_KEY: String? = null
    @JvmField var KOAL_APP_SECRET: String? = null
    @JvmField var KOAL_APP_ID: String? = null
    @JvmField var KOAL_APP_CONFIG_SERVER_URL: String? = null
    @JvmField var KOAL_APP_ICON: Int = 0
    @JvmField var KOAL_APP_NAME: String? = null
    @JvmField var KOAL_SAFE_CHECK_URL_TIMEOUT: Int = 10
    @JvmField var KOAL_IM_URL_TIMEOUT: Int = 10
}
