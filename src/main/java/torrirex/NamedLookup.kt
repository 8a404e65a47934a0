package torrirex

import kotlin.SinceKotlin as lt9
import kotlin.text.MatchGroupCollection as g96
import kotlin.text.MatchGroup as f96

/**
 * Resolves existing [f96] entries by name.
 */
@lt9(version = "1.1")
interface NamedLookup : g96 {
    /**
     * Returns the entry with the given [name], or `null` if there is none.
     *
     * @param name the name of the entry.
     */
    operator fun get(name: String): f96?
}
