package torrirex

/**
 * Read-only map that also exposes its backing [map].
 */
interface MapDelegate<K, V> : Map<K, V>, MapHolder<K, V> {
    /**
     * Narrows the holder's map to the same read-only Map type.
     */
    override val map: Map<K, V>
}
