/*
 * Consumer that ignores each ChatBody, for callers needing a non-null callback.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.im.model.ChatBody

/**
 * 无操作的 ChatBody 回调。
 */
object ChatBodyConsumer : java.util.function.Consumer<ChatBody> {
    override fun accept(t: ChatBody) { /* no-op */ }
}
