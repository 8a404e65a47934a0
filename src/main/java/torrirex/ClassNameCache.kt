package torrirex

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools as KoinContext

private val classNames = KoinContext.safeHashMap<KClass<*>, String>()

/**
 * Gets the full name of the class, from the cache when it was already computed.
 */
val KClass<*>.fullName: String
    get() = classNames[this] ?: this.saveCache()

/**
 * Always computes and overwrites the cached entry, so callers normally read fullName, which calls
 * this only on a miss.
 */
fun KClass<*>.saveCache(): String {
    // Computes the class name and stores it in the cache.
    val name = KoinContext.getClassName(this)
    classNames[this] = name
    return name
}
