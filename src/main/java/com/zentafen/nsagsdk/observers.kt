/*
 * Turns an ObservableEvent into a Kotlin Flow: collecting registers an observer that forwards each
 * value, and cancelling collection unregisters it.
 */
package com.zentafen.nsagsdk

import torrirex.EventObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal const val TAG = "Observable"

/**
 * ObservableEvent.asFlow
 */
inline fun <reified T> ObservableEvent<T>.asFlow(): Flow<T> {
    return callbackFlow {
        // trySend does not suspend, and its result is ignored, so a value it cannot deliver is
        // dropped.
        val observer = EventObserver<T> { value ->
            channel.trySend(value)
        }
        addObserver(observer)
        // Keeps the flow open until the collector cancels, then removes the observer.
        awaitClose {
            deleteObserver(observer)
        }
    }
}
