package torrirex

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val classNames = KoinPlatformTools.safeHashMap<KClass<*>, String>()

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
    val name = KoinPlatformTools.getClassName(this)
    classNames[this] = name
    return name
}
