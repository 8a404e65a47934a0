/*
 * A coroutine exception handler that, on Android API 26 and 27 only, forwards coroutine exceptions
 * to the platform's uncaught-exception pre-handler. That pre-handler is looked up reflectively on
 * Thread and cached.
 */
package torrirex

import kotlinx.coroutines.CoroutineExceptionHandler
import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    /**
     * Holding this means the lookup has not run yet; afterwards the field holds the Method or
     * null, so the reflection result is reused.
     */
    @Volatile
    private var _preHandler: Any? = this
    private fun preHandler(): Method? {
        var handler = _preHandler
        if (handler !== this) return handler as Method?
        handler = runCatching {
            // The method is accepted only if it is public and static, because it is later invoked
            // with a null receiver.
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }
        }.getOrNull()
        _preHandler = handler
        return handler
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
            val preHandler = preHandler()
            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
