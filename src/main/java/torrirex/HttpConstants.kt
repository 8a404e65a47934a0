/*
 * Compile-time top-level defaults for an HTTP buffer size and pool size.
 */
package torrirex

const val DEFAULT_HTTP_BUFFER_SIZE = 4096
const val DEFAULT_HTTP_POOL_SIZE = 1000
