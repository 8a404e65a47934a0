package torrirex

/**
 * Iterator of chars; subclasses implement [nextChar].
 */
abstract class CharIterator : Iterator<Char> {
    final override fun next(): Char = nextChar()

    abstract fun nextChar(): Char
}
