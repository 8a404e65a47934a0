/*
 * Returns a class's qualified name, which is null for local or anonymous classes.
 */
package torrirex

import kotlin.reflect.KClass

internal val KClass<*>.qualifiedOrSimpleName: String?
    get() = qualifiedName
