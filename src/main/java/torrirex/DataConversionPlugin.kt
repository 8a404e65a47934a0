package torrirex

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.converters.DataConversion as a62

internal object DataConversionPlugin: HttpClientPlugin<a62.Configuration, a62> {
    override val key: AttributeKey<a62> = AttributeKey("DataConversion")

    /**
     * Each call applies the block to a new a62.Configuration and wraps it.
     */
    override fun prepare(block: a62.Configuration.() -> Unit): a62 {
        return a62(a62.Configuration().apply(block))
    }

    override fun install(plugin: a62, scope: HttpClient) {
    }
}
