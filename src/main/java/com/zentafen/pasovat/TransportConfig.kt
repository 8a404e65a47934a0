/*
 * Serializable transport settings with an optional tocket section, filled in by a builder lambda.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.config.ClientTransportConfig
import kotlinx.serialization.Serializable

@Serializable
class TransportConfig : ClientTransportConfig {
    var tocket: TocketTransportConfig? = null

    /**
     * init runs after the property defaults, so whatever it assigns replaces them.
     */
    constructor(init: TransportConfig.() -> Unit) : super() {
        init()
    }
}
