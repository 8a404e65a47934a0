/*
 * Marks a plugin as logged in by making isLogin return true.
 */
package cn.jalroren.axchat.base

interface IMLoginPlugin:IMPlugin {
    override fun isLogin(): Boolean {
        return true
    }
}
