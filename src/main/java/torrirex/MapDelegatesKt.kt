package torrirex

import kotlin.jvm.JvmName
import kotlin.reflect.KProperty

@RuntimeAnnotation
private inline operator fun <V, V1: V> Map<in String, V>.getValue(thisRef: Any?, property: KProperty<*>): V1 = getOrImplicitDefaultNullable(property.name) as V1

// Mutable map variant, emitted under a separate JVM name to avoid a signature clash
@RuntimeAnnotation
@JvmName("getVar")
private inline operator fun <V, V1: V> MutableMap<in String, out V>.getValue(thisRef: Any?, property: KProperty<*>): V1 = getOrImplicitDefaultNullable(property.name) as V1

@RuntimeAnnotation
private inline operator fun <V> MutableMap<in String, in V>.setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    // Any existing value under the property name is overwritten.
    put(property.name, value)
}
