package torrirex

import kotlin.coroutines.startCoroutine

/**
 * 使用独立的 Continuation 实现在当前（阻塞）线程运行一个新的 suspend function。
 * 如果在该 suspend function 内切换了其它调度器的 context（例如切到 Dispatchers.IO），
 * 那么剩余的动作将在其它调度器上执行，但当前（阻塞）线程一直等到最后。
 */
@SinceKotlin("1.3")
@Throws(InterruptedException::class)
fun runSuspend(block: suspend () -> Unit) = BlockingContinuation().run {
    // Starts the coroutine first; await() then blocks until it finishes.
    block.startCoroutine(this)
    await()
}
