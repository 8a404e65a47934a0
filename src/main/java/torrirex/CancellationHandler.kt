package torrirex

/**
 * Not a fun interface, so a Kotlin lambda cannot implement it.
 */
public interface CancellationHandler {
    public fun invokeOnCancellation(cause: dd9<*>, exception: Int)
}
