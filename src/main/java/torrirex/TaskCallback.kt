/*
 * Callback contract: a task mode value plus a hook that runs after a task.
 */
package torrirex

/**
 * 任务回调
 */
interface TaskCallback {
    /**
     * 任务模式
     */
    val taskMode: Int

    fun afterTask()


}
