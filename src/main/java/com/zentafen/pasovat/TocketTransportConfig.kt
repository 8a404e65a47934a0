package com.zentafen.pasovat

import kotlinx.serialization.Serializable

/**
 * The tocket transport settings that the gateway hands the SDK (ServiceConfig.TocketParams.tocket)
 * and that PasovatManager passes on in TransportConfig.tocket. The SDK only carries it from one to
 * the other, so it holds no fields of its own.
 */
@Serializable
class TocketTransportConfig
