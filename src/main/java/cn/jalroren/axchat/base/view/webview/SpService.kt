/*
 * Declares string key-value storage, implemented by NonUserSp over SharedPreferences.
 */
package cn.jalroren.axchat.base.view.webview

interface SpService {
    fun change(key: String, value: String)
    fun clear()
    fun get(key: String): String?
    fun put(key: String, value: String)
    fun remove(key: String)
}
