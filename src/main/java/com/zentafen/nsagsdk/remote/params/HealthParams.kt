/*
 * Groups four environment sections, each defaulting to a fresh empty instance rather than null.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class HealthParams (
    var hardwareEnv: HardwareEnv = HardwareEnv(),
    var locationEnv: LocationEnv = LocationEnv(),
    var osEnv: OsEnv = OsEnv(),
    var programEnv: ProgramEnv = ProgramEnv()
)
