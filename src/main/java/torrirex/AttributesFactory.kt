/*
 * Chooses between a concurrent and a hash-based Ktor Attributes implementation.
 */
package torrirex

fun Attributes(concurrent: Boolean = false): io.ktor.util.Attributes {
    return if (concurrent) ConcurrentAttributeMap() else HashAttributeMap()
}
