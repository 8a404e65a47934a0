/*
 * Singleton string callback that discards its argument, for parameters needing a non-null handler.
 */
package cn.jalroren.axchat.activity.user.select

/**
 * 空回调
 */
internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(text: String) {

    }
}
