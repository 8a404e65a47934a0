package torrirex

/**
 * The default initial capacity.
 */
public const val INITIAL_CAPACITY: Int = 32
