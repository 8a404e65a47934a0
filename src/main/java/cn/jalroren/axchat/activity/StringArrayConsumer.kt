/*
 * Consumer of a nullable string array that ignores every value, including null.
 */
package cn.jalroren.axchat.activity

/**
 * 无操作的字符串数组回调。
 */
object StringArrayConsumer : java.util.function.Consumer<Array<String>?> {
    override fun accept(t: Array<String>?) { /* no-op */ }
}
