/*
 * Provides a read-only StringValues whose name-to-list map is copied once at construction. Lookups
 * go through that map, which compares names ignoring case when caseInsensitiveName is set.
 * Equality and hashing include the case flag, so instances can be compared with other StringValues
 * implementations.
 */
package torrirex

import io.ktor.util.StringValues
import io.ktor.util.caseInsensitiveMap
import io.ktor.util.unmodifiable
import java.util.ArrayList

open class StringValuesMap(
    final override val caseInsensitiveName: Boolean = false,
    values: Map<String, List<String>> = emptyMap(),
) : StringValues {

    val values: Map<String, List<String>>

    init {
        // With a case-insensitive map, "Accept" and "accept" from the source land on one key, and
        // whichever comes later in iteration wins.
        val m: MutableMap<String, List<String>> = when {
            caseInsensitiveName -> caseInsensitiveMap<List<String>>()
            else -> mutableMapOf()
        }

        // Copy each value list so later changes to the source map don't leak in
        for ((name, value) in values) {
            // Each list is copied into a new ArrayList sized to the source list.
            m[name] = ArrayList<String>(value.size).also { list ->
                value.forEach { list.add(it) }
            }
        }

        this.values = m
    }

    private fun listForKey(name: String): List<String>? = values[name]

    override fun contains(name: String): Boolean = listForKey(name) != null

    /**
     * An absent name gives false instead of null.
     */
    override fun contains(name: String, value: String): Boolean = listForKey(name)?.contains(value) ?: false

    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries.unmodifiable()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValues) return false
        // Two instances with the same entries but different case flags are unequal.
        if (caseInsensitiveName != other.caseInsensitiveName) return false

        return entriesEquals(entries(), other.entries())
    }

    override fun forEach(body: (String, List<String>) -> Unit) {
        values.forEach { (key, value) ->
            body(key, value)
        }
    }

    /**
     * Returns null both for an absent name and for a name mapped to an empty list.
     */
    override fun get(name: String): String? = listForKey(name)?.firstOrNull()

    override fun getAll(name: String): List<String>? = listForKey(name)

    override fun hashCode(): Int {
        // Seeding the hash with the case flag keeps it consistent with equals, which also compares
        // that flag.
        return entriesHashCode(entries(), caseInsensitiveName.hashCode() * 31)
    }

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun names(): Set<String> = values.keys.unmodifiable()

    /**
     * The printed case value is the negation of the flag, so case=true means names are compared
     * case-sensitively.
     */
    override fun toString(): String = "StringValues(case=${!caseInsensitiveName}) ${entries()}"
}
