package torrirex

import kotlinx.coroutines.CoroutineScope

/** Hands out the SDK's application-wide scope (AppScope). */
object AppScopeHolder {
    @JvmStatic
    val scope: CoroutineScope get() = AppScope
}
