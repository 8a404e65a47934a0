/*
 * Implements SpService over the private SharedPreferences file webViewUserStorage, holding one
 * string per key. Each write opens an editor and commits it synchronously, so the change is saved
 * before the method returns. get gives null for a missing key.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.SharedPreferences

class UserSp(private val context: Context) : SpService {
    private val sp: SharedPreferences =
        context.getSharedPreferences("webViewUserStorage", Context.MODE_PRIVATE)

    override fun change(key: String, value: String) {
        sp.edit().apply {
            putString(key, value)
            commit()
        }
    }

    override fun clear() {
        sp.edit().apply {
            clear()
            commit()
        }
    }

    override fun get(key: String): String? {
        return sp.getString(key, null)
    }

    override fun put(key: String, value: String) {
        sp.edit().apply {
            putString(key, value)
            commit()
        }
    }

    override fun remove(key: String) {
        sp.edit().apply {
            remove(key)
            commit()
        }
    }
}
