/*
 * Declares an operator that returns a delegate D for a property on receiver T.
 */
package torrirex

import kotlin.reflect.KProperty

@SinceKotlin("1.4")
public interface DelegateProvider<in T, out D> {
    public operator fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): D
}
