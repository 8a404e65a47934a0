package torrirex

import kotlin.SinceKotlin
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchGroup

/**
 * Resolves existing [MatchGroup] entries by name.
 */
@SinceKotlin(version = "1.1")
interface NamedLookup : MatchGroupCollection {
    /**
     * Returns the entry with the given [name], or `null` if there is none.
     *
     * @param name the name of the entry.
     */
    operator fun get(name: String): MatchGroup?
}
