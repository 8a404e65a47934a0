package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

/**
 * Per-route policy.
 */
@Serializable
class RoutePolicy(
    val access: RouteAccess,
    val dest: RouteDest
)
