package torrirex

abstract class ReadOnlyShortIterator : Iterator<Short> {
    /**
     * Final so that subclasses supply only nextShort; next boxes its result.
     */
    final override fun next(): Short = nextShort()

    /** Returns the next value as a primitive `Short`. */
    abstract fun nextShort(): Short
}
