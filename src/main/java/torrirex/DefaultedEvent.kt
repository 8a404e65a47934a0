/*
 * An observable event that is seeded with a default value on construction, so value never reads as
 * null.
 */
package torrirex

import com.zentafen.nsagsdk.MutableObservableEvent

class DefaultedEvent<T : Any>(val defaultValue: T) : MutableObservableEvent<T>(), Observer<T> {

    init {
        notify(defaultValue)
    }

    /**
     * With sticky set, the observer gets the current value before it is registered.
     */
    override fun addObserver(observer: EventObserver<T>, sticky: Boolean): Boolean {
        // 如果有当前值，且sticky为true，则提前执行update函数
        value?.takeIf { sticky }?.let { observer.update(it) }
        return addObserver(observer)
    }

    /**
     * Falls back to defaultValue whenever nothing is stored.
     */
    override val value: T
        get() = super._value ?: defaultValue
}
