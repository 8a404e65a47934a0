/*
 * Gives started-only services logging of each lifecycle callback, a hook for every non-null start
 * intent, and lazy values that end with the service. Each value made through lazyWithLifecycle is
 * recorded in a list. onDestroy clears each one, passing any created value to its onClear
 * callback, then empties the list.
 */
package app.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlin.Lazy
import torrirex.SdkLogger
import xyz.liut.logcat.LogLevel

abstract class BaseService : Service() {
    private val lazies = mutableListOf<LazyValue<*>>()
    /**
     * Registration matters because only lazies in this list are cleared by onDestroy.
     */
    fun <T> lazyWithLifecycle(
        onClear: ((T) -> Unit)? = null,
        initializer: () -> T
    ): LazyValue<T> {
        val lazyValue = LazyValue(onClear = onClear, initializer = initializer)
        lazies.add(lazyValue)
        return lazyValue
    }

    /**
     * Binding is refused: an error is logged and null is returned, so the service can only be
     * started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        SdkLogger.instance()
            .println(LogLevel.ERROR, "NsagService", "此服务不支持绑定 $this", null)
        return null
    }

    override fun onCreate() {
        SdkLogger.instance().println(LogLevel.INFO, "NsagService", "${javaClass.name} onCreate", null)
        super.onCreate()
    }

    override fun onDestroy() {
        SdkLogger.instance().println(LogLevel.INFO, "NsagService", "${javaClass.name} onDestroy", null)
        super.onDestroy()
        // Each lazy passes its created value to onClear and resets. The list is then emptied so
        // the same instances are not cleared again.
        lazies.forEach { it.clear() }
        lazies.clear()
    }

    open fun onHandleIntent(intent: Intent) {}
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkLogger.instance().println(
            LogLevel.INFO,
            "NsagService",
            "${javaClass.name} onStartCommand with $intent",
            null
        )
        if (intent != null) onHandleIntent(intent)
        // After the process is killed, the system will not recreate the service until it is
        // started again.
        return START_NOT_STICKY
    }

    class LazyValue<T>(
        private val onClear: ((T) -> Unit)? = null,
        private val initializer: () -> T
    ) : Lazy<T> {
        @Volatile
        private var _value: T? = null

        fun clear() {
            // Only values that were actually created are handed to onClear
            _value?.let { onClear?.invoke(it) }
            _value = null
        }

        override val value: T
            get() {
                // The field is read once into a local, so the null check and the return use the
                // same snapshot.
                var current = _value
                if (current == null) {
                    current = initializer()
                    _value = current
                }
                @Suppress("UNCHECKED_CAST")
                return current as T
            }

        override fun isInitialized(): Boolean = _value != null
        override fun toString(): String {
            return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
        }

    }
}
