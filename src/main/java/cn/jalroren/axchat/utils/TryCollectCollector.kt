/*
 * Adapts a suspend block into a FlowCollector that reports any exception thrown while handling a
 * value to onFailure instead of propagating it.
 */
package cn.jalroren.axchat.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TryCollectCollector<T>(
    private val receiver: Flow<T>,
    private val onFailure: (Throwable) -> Unit,
    private val block: suspend (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            block.invoke(value)
        } catch (e: Throwable) {
            // Because emit then returns normally, the upstream flow keeps emitting and the
            // remaining values are still handled.
            onFailure.invoke(e)
        }
    }
}
