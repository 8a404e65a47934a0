package torrirex

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

/**
 * Provides a read-only property of type [V] that delegates its [getValue] operation to this [KProperty0].
 */
@SinceKotlin("1.4")
@InlineOnly
private inline operator fun <V> KProperty0<V>.getValue(thisRef: Any?, property: KProperty<*>): V =
        this.get()

/**
 * Provides a mutable property of type [V] that delegates its [setValue] operation to this [KMutableProperty0].
 */
@SinceKotlin("1.4")
@InlineOnly
private inline operator fun <V> KMutableProperty0<V>.setValue(thisRef: Any?, property: KProperty<*>, value: V) =
        this.set(value)

/**
 * Provides a read-only property of type [V] that delegates its [getValue] operation to this [KProperty1].
 */
@SinceKotlin("1.4")
@InlineOnly
private inline operator fun <T, V> KProperty1<T, V>.getValue(thisRef: T, property: KProperty<*>): V = get(thisRef)

/**
 * Provides a mutable property of type [V] that delegates its [setValue] operation to this [KMutableProperty1].
 */
@SinceKotlin("1.4")
@InlineOnly
private inline operator fun <T, V> KMutableProperty1<T, V>.setValue(thisRef: T, property: KProperty<*>, value: V) = set(thisRef, value)
