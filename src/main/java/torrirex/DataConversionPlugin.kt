/*
 * Provides a ktor client plugin keyed "DataConversion". prepare builds a DataConversion from a
 * fresh configuration for each call. install adds nothing to the client, so the plugin only
 * creates and stores that DataConversion instance.
 */
package torrirex

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.converters.DataConversion

internal object DataConversionPlugin: HttpClientPlugin<DataConversion.Configuration, DataConversion> {
    override val key: AttributeKey<DataConversion> = AttributeKey("DataConversion")

    /**
     * Each call applies the block to a new DataConversion.Configuration and wraps it.
     */
    override fun prepare(block: DataConversion.Configuration.() -> Unit): DataConversion {
        return DataConversion(DataConversion.Configuration().apply(block))
    }

    override fun install(plugin: DataConversion, scope: HttpClient) {
    }
}
