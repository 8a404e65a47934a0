package torrirex

import kotlinx.serialization.modules.SerializersModule

/**
 * Provides a [SerializersModule].
 */
public fun interface SerializersModuleProvider {
    /**
     * Returns a [SerializersModule] instance.
     */
    public fun getSerializersModule(): SerializersModule
}
