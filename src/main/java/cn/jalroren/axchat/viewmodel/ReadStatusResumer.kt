/*
 * Wraps a continuation as a callback, so a computed read status resumes the suspended caller only
 * while it is still active.
 */
package cn.jalroren.axchat.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ReadStatusResumer (private val continuation: CancellableContinuation<MessageViewModel.ReadStatus>) : (MessageViewModel.ReadStatus) -> Unit {
    override fun invoke(readStatus: MessageViewModel.ReadStatus) {
        if (continuation.isActive) continuation.resume(readStatus)
    }
}
