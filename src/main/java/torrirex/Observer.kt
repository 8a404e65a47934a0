package torrirex

import com.zentafen.nsagsdk.ObservableEvent

/**
 * An observable state: its current value, and observers that can ask to get that value at once
 * (sticky) before the next change.
 */
interface Observer<T> : ObservableEvent<T> {
    val value: T

    fun addObserver(observer: EventObserver<T>, sticky: Boolean): Boolean
}
