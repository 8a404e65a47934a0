/*
 * Being sealed, it cannot be instantiated directly, and only subclasses in its own package can
 * extend it.
 */
package torrirex

sealed class NonInstantiable
