/*
 * Internal annotation class that is itself annotated with RuntimeMarker.
 */
package torrirex

@RuntimeMarker
internal annotation class RuntimeMarker2
