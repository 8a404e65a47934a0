/*
 * Turns a Long callback into a suspended coroutine's result, the unread count.
 */
package cn.jalroren.axchat.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 获取单个未读消息数量
 */
internal class SingleUnreadCountCallback(private val cont: CancellableContinuation<Long>) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // Resumes only while the continuation is active, so a cancelled one is never resumed.
        if (cont.isActive) {
            cont.resume(it)
        }
    }
}
