/*
 * Marker interface extending MarkerBase, flagged experimental and available since Kotlin 1.3.
 */
package torrirex

@MarkerScope
@SinceKotlin("1.3")
@ExperimentalMarkerApi
interface ExperimentalMarker : MarkerBase
