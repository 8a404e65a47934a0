package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

/**
 * The "handshake_timeout" entry of SslConfig. No caller sets one (SslConfig leaves it null), so it
 * carries no fields of its own.
 */
@Serializable
class HandshakeTimeout
