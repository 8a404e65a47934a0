/*
 * Wraps an HttpClientCall in a DelegatedCall whose body is read from the given channel; the
 * file-level suppression allows references to internal Ktor members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package torrirex

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.observer.DelegatedCall
import io.ktor.utils.io.ByteReadChannel

/**
 * The Boolean is ignored, and calling this overload fails at compile time.
 */
@Deprecated(
    message = "Parameter [shouldCloseOrigin] is deprecated",
    level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith("wrapWithContent(content)")
)
@Suppress("UNUSED_PARAMETER")
public fun HttpClientCall.wrapWithContent(content: ByteReadChannel, shouldCloseOrigin: Boolean): HttpClientCall =
    wrapWithContent(content)

public fun HttpClientCall.wrapWithContent(content: ByteReadChannel): HttpClientCall =
    DelegatedCall(client, content, this)
