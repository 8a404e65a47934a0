/*
 * Serializable ClientAppConfig built by running a setup block after the superclass constructor.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.config.ClientAppConfig
import kotlinx.serialization.Serializable

@Serializable
class Config : ClientAppConfig {
    constructor(init: Config.() -> Unit) : super() {
        init()
    }
}
