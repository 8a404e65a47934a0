package torrirex

import android.content.Context
import android.content.SharedPreferences

/**
 * The push tokens of the phone makers' push services: the last one of each service in memory
 * (tokenMap: "huawei", "honor", "xiaomi", "oppo", "vivo") and each service's own preferences.
 */
object TokenStore {

    @JvmStatic
    val tokenMap: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic fun getHwSp(context: Context): SharedPreferences = sp(context, "huawei")
    @JvmStatic fun getHonorSp(context: Context): SharedPreferences = sp(context, "honor")
    @JvmStatic fun getXiaomiSp(context: Context): SharedPreferences = sp(context, "xiaomi")
    @JvmStatic fun getVivoSp(context: Context): SharedPreferences = sp(context, "vivo")

    private fun sp(context: Context, maker: String): SharedPreferences =
        context.getSharedPreferences("push_$maker", Context.MODE_PRIVATE)

    @JvmStatic
    fun writeToken(preferences: SharedPreferences, key: String, token: String?) {
        preferences.edit().putString(key, token).apply()
    }

    @JvmStatic
    fun writeVivoRegId(preferences: SharedPreferences, key: String, regId: String?) = writeToken(preferences, key, regId)

    @JvmStatic
    fun checkKeyExist(preferences: SharedPreferences, key: String): Boolean =
        !preferences.getString(key, null).isNullOrEmpty()

    /** The token kept under "token", or null. */
    @JvmStatic
    fun readToken(preferences: SharedPreferences): String? = preferences.getString("token", null)
}

/** The push token store under the name the push receivers call it by. */
typealias PushStorage = TokenStore
