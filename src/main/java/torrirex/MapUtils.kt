package torrirex

/**
 * Typed reads from the plugin parameter maps.
 */
object MapUtils {
    /** The value's text, or null when the key is missing or null. */
    @JvmStatic
    fun getString(map: Map<String, *>?, key: String): String? = map?.get(key)?.toString()
}
