package torrirex

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.request
import io.ktor.utils.io.ByteReadChannel

/**
 * Represents an HTTP response.
 */
abstract class HttpResponseBase : HttpMessage, CoroutineScopeHost {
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
    override fun toString(): String = "HttpResponse[${request.url}, $status]"
}
