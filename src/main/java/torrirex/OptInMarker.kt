package torrirex

import kotlin.ExperimentalStdlibApi

/**
 * SinceKotlin makes this unavailable below API version 1.3.
 */
@ApiDsl
@SinceKotlin("1.3")
@ExperimentalStdlibApi
public interface OptInMarker : MarkerBase
