/*
 * Keeps string key-value pairs in one private SharedPreferences file, webviewStorage, which every
 * instance shares. Each write commits synchronously, and the commit result is ignored.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import android.content.SharedPreferences

class NonUserSp(private val context:Context):SpService {
    private val sp = context.getSharedPreferences("webviewStorage",Context.MODE_PRIVATE)
    /**
     * change and put behave the same: both create or overwrite the key.
     */
    override fun change(key: String, value: String) {
       sp.edit().run {
            putString(key,value)
            commit()
        }
    }

    override fun clear() {
       sp.edit().run {
            clear()
           commit()
        }
    }

    /**
     * Null when the key was never stored or has been removed.
     */
    override fun get(key: String): String? {
       return sp.getString(key,null)
    }

    override fun put(key: String, value: String) {
        sp.edit().run {
            putString(key,value)
            commit()
        }
    }

    override fun remove(key: String) {
        sp.edit().run {
            remove(key)
            commit()
        }
    }

}
