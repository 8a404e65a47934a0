package torrirex

/**
 * Receives each value that an com.zentafen.nsagsdk.ObservableEvent publishes.
 */
fun interface Observer3<T> {
    fun update(value: T)
}
