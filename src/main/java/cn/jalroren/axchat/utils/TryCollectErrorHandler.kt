/*
 * A function object that accepts any Throwable and does nothing with it.
 */
package cn.jalroren.axchat.utils

object TryCollectErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
