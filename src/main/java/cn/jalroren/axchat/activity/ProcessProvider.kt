/*
 * Returns, on each call, the progress value fixed at construction.
 */
package cn.jalroren.axchat.activity

/**
 * 提供进度值的函数。
 */
internal class ProcessProvider(
    private val process: Float,
) : () -> Float {
    override fun invoke(): Float = process
}
