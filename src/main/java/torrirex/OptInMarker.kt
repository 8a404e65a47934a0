package torrirex

import kotlin.ExperimentalStdlibApi as ExperimentalApi

/**
 * SinceKotlin makes this unavailable below API version 1.3.
 */
@ApiDsl
@SinceKotlin("1.3")
@ExperimentalApi
public interface OptInMarker : MarkerBase
