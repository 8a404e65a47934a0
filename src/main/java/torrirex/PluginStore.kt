package torrirex

import android.content.Context
import android.content.SharedPreferences

/**
 * The plugins' key-value store: one SharedPreferences file, opened once per process (used by
 * cn.jalroren.axchat.utils.InitProvider, which opens it before the app starts).
 */
class PluginStore private constructor(val preferences: SharedPreferences) {
    companion object {
        @Volatile
        private var instance: PluginStore? = null

        @JvmStatic
        fun getInstance(context: Context?, name: String): PluginStore? =
            instance ?: synchronized(this) {
                instance ?: context?.let { PluginStore(it.getSharedPreferences(name, Context.MODE_PRIVATE)) }
                    ?.also { instance = it }
            }
    }
}
