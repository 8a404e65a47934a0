/*
 * Exposes a Ktor HTTP client engine factory, whatever its configuration type.
 */
package torrirex

import io.ktor.client.engine.HttpClientEngineFactory

interface EngineFactoryProvider {
    val factory: HttpClientEngineFactory<*>
}
