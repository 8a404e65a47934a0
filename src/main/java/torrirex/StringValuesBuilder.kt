package torrirex

/**
 * Builder of string values keyed by name.
 */
public interface StringValuesBuilder {
    /**
     * `true` if string keys are case-insensitive for this instance.
     */
    public val caseInsensitiveName: Boolean

    /**
     * Append a [value] for the specified [name].
     */
    public fun append(name: String, value: String)

    /**
     * Append all [stringValues] to this builder.
     */
    public fun appendAll(stringValues: io.ktor.util.StringValues)

    /**
     * Append all value [values] for the specified [name].
     */
    public fun appendAll(name: String, values: Iterable<String>)

    /**
     * Append the values from [stringValues] that are missing.
     */
    public fun appendMissing(
        stringValues: io.ktor.util.StringValues
    )

    /**
     * Append the specified missing [values].
     */
    public fun appendMissing(
        name: String,
        values: Iterable<String>
    )

    /**
     * Build the string values instance.
     */
    public fun build(): io.ktor.util.StringValues

    /**
     * Remove all entries from the builder.
     */
    public fun clear()

    /**
     * Check if there is any value with [name].
     */
    public operator fun contains(name: String): Boolean

    /**
     * Check if there is an [name] with [value].
     */
    public fun contains(name: String, value: String): Boolean

    /**
     * Returns a set of entries.
     */
    public fun entries(): Set<Map.Entry<String, List<String>>>

    /**
     * Returns a first value for [name] or `null` if it is missing.
     */
    public operator fun get(name: String): String?

    /**
     * Returns all values for [name] or `null`.
     */
    public fun getAll(name: String): List<String>?

    /**
     * Check if this object is empty.
     */
    public fun isEmpty(): Boolean

    /**
     * Returns a set of all names.
     */
    public fun names(): Set<String>

    /**
     * Remove all values for the specified [name].
     */
    public fun remove(name: String)

    /**
     * Remove value for the specified [name] and [value] pair.
     */
    public fun remove(name: String, value: String): Boolean

    /**
     * Remove all names that have no values.
     */
    public fun removeKeysWithNoEntries()

    /**
     * Set a single [value] for the specified [name] overriding existing values.
     */
    public operator fun set(name: String, value: String)
}
