/*
 * Attribute key for an engine capability map, and a default capability set holding only
 * HttpTimeout.
 */
package torrirex

import io.ktor.util.AttributeKey
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.plugins.HttpTimeout

public val ENGINE_CAPABILITIES_KEY: AttributeKey<Map<HttpClientEngineCapability<*>, Any>> = AttributeKey("EngineCapabilities")

public val DEFAULT_CAPABILITIES: Set<HttpTimeout.Plugin> = setOf(HttpTimeout)
