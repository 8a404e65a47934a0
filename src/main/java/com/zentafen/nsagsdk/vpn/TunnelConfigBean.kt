/*
 * Pairs an AppResourcesBean destination with its access settings.
 */
package com.zentafen.nsagsdk.vpn

import androidx.annotation.Keep
import com.zentafen.nsagsdk.remote.entity.AppResourcesBean

@Keep
data class TunnelConfigBean(
    val dest: AppResourcesBean.DestBean,
    val access: AppResourcesBean.AccessBean
)
