package torrirex

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import torrirex.AttributeKey

internal object DataConversionPlugin: HttpClientPlugin<a62.a, a62> {
    override val key: AttributeKey<a62> = AttributeKey("DataConversion")

    /**
     * Each call applies the block to a new a62.a and wraps it.
     */
    override fun prepare(block: a62.a.() -> Unit): a62 {
        return a62(a62.a().apply(block))
    }

    override fun install(plugin: a62, scope: HttpClient) {
    }
}
