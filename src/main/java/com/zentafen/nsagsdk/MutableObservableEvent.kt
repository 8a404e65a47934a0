/*
 * Holds a value and pushes each new one to registered observers, on the calling thread, the main
 * thread or a background dispatcher. The first observer added triggers onStart and removing the
 * last one triggers onStop, so subclasses can start and stop their source only while someone
 * listens. update filters out repeats of the stored value; notify always delivers.
 */
package com.zentafen.nsagsdk

import android.os.Handler
import android.os.Looper
import torrirex.SdkLogger
import torrirex.EventObserver
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import xyz.liut.logcat.LogLevel

open class MutableObservableEvent<T> : ObservableEvent<T> {

    /**
     * Keys are the observers; the value is only their toString text. The concurrent map lets
     * observers be added or removed while notify iterates without a
     * ConcurrentModificationException.
     */
    val observers = ConcurrentHashMap<EventObserver<T>, String>()

    /**
     * Last value passed to notify, and null until the first one arrives.
     */
    @Volatile
    var _value: T? = null

    final override fun addObserver(observer: EventObserver<T>): Boolean {
        SdkLogger.getDefault().println(LogLevel.VERBOSE, TAG, "addObserver() called with: observer = $observer", null)
        if (observers.size == 0) {
            // Exceptions from the hook are swallowed so that registration still goes ahead.
            kotlin.runCatching { onStart() }
        }
        // Returns false if the same observer was already registered, leaving the map unchanged.
        return observers.putIfAbsent(observer, observer.toString()) == null
    }

    final override fun deleteObserver(observer: EventObserver<T>): Boolean {
        SdkLogger.getDefault().println(LogLevel.VERBOSE, TAG, "deleteObserver() called with: observer = $observer", null)
        val removed = observers.remove(observer)
        // onStop runs only when this call actually removed an entry and left the map empty.
        if (removed != null && observers.size == 0) {
            kotlin.runCatching { onStop() }
        }
        return removed != null
    }

    open fun onStart() {
        SdkLogger.getDefault().println(LogLevel.VERBOSE, TAG, "${javaClass.simpleName}: onStart...", null)
    }

    open fun onStop() {
        SdkLogger.getDefault().println(LogLevel.VERBOSE, TAG, "${javaClass.simpleName} onStop...", null)
    }

    fun update(value: T, threadMode: ObservableEvent.ThreadMode = ObservableEvent.ThreadMode.ORIGIN) {
        // Example: if the stored value is 3, update(3) does nothing and update(4) notifies; the
        // first update after creation always notifies unless the value equals null.
        if (_value != value) {
            notify(value, threadMode)
        }
    }

    fun notify(value: T, threadMode: ObservableEvent.ThreadMode = ObservableEvent.ThreadMode.ORIGIN) {
        // Stored before dispatch, so a later update sees the new value even if delivery is still
        // queued.
        _value = value
        for (observer in observers.keys) {
            val accept = {
                try {
                    observer.update(value)
                } catch (e: Throwable) {
                    SdkLogger.logError(e, TAG) {
                        """ 未知错误
                        ERROR: ${e.javaClass.simpleName}: ${e.message},
                        observable = ${this@MutableObservableEvent},
                        observer = $observer, 
                        value = $value, 
                        threadMode = $threadMode, 
                        thread = ${Thread.currentThread().name}
                        """.trimIndent()
                    }
                    // Rethrown after logging, so it surfaces on whichever thread ran the callback;
                    // in ORIGIN mode that is the caller and the loop stops before the remaining
                    // observers.
                    throw e
                }
            }
            when (threadMode) {
                ObservableEvent.ThreadMode.MAIN -> {
                    // Posting puts each callback on the main looper's queue, so it runs after
                    // notify returns.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { accept() }
                }
                ObservableEvent.ThreadMode.DEFAULT -> {
                    // Delivers on the shared background pool; callbacks to different observers may
                    // then run in any order.
                    Dispatchers.Default.dispatch(EmptyCoroutineContext, Runnable {
                        accept()
                    })
                }
                else -> accept()
            }
        }
    }
}
