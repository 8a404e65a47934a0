package torrirex

import io.ktor.http.HttpMessage
import kotlinx.coroutines.CoroutineScope
import io.ktor.http.HttpStatusCode
import io.ktor.http.HttpProtocolVersion
import io.ktor.util.date.GMTDate
import io.ktor.util.InternalAPI
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Represents an HTTP response.
 */
abstract class HttpResponseBase : HttpMessage, CoroutineScope {
    /**
     * Status of the response.
     */
    public abstract val status: HttpStatusCode

    /**
     * Protocol version of the response.
     */
    public abstract val version: HttpProtocolVersion

    /**
     * Timestamp when request was sent by the client.
     */
    public abstract val requestTime: GMTDate

    /**
     * Timestamp when response was received from the server.
     */
    public abstract val responseTime: GMTDate

    /**
     * Content of the response.
     */
    @InternalAPI
    public abstract val content: ByteReadChannel

    /**
     * Call that was used to receive a response.
     */
    public abstract val call: HttpClientCall

    /**
     * The URL is read from the request of the call.
     */
    override fun toString(): String = "HttpResponse[${call.request.url}, $status]"
}
