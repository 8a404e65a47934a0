/*
 * Holds one parameter of a header value, a name and value with a flag for escaping the value.
 * Equality and hashing ignore letter case and the escape flag, so ("Q", "A", true) equals ("q",
 * "a", false).
 */
package torrirex

import java.util.Locale

data class HeaderValueParam @JvmOverloads constructor(val name: String, val value: String, val escapeValue: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (other is HeaderValueParam) {
            val ca = other

            return ca.name.equals(this.name, ignoreCase = true) &&
                    ca.value.equals(this.value, ignoreCase = true)
        }

        return false
    }

    override fun hashCode(): Int {
        // Lowercasing with the root locale keeps equal parameters on equal hashes, matching the
        // case-insensitive equals.
        var result = name.lowercase(Locale.ROOT).hashCode()
        result += 31 * result + value.lowercase(Locale.ROOT).hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
    }
}
