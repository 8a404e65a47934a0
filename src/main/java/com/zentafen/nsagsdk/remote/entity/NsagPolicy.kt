/*
 * Immutable bundle of service, SSO, portal and node policy parts, each null when absent.
 */
package com.zentafen.nsagsdk.remote.entity

import androidx.annotation.Keep

@Keep
data class NsagPolicy(
    val services: List<ServicesItemBean>? = null,
    val ssoPolicy: SSOPolicy? = null,
    val portalBean: PortalBean? = null,
    val nodeBeans: List<NodesBean>? = null,
)
