package torrirex

/**
 * Receives each value that an com.zentafen.nsagsdk.ObservableEvent publishes.
 */
fun interface EventObserver<T> {
    fun update(value: T)
}
