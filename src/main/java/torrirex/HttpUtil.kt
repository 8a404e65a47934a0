/*
 * Small helpers for OkHttp responses and media types, lenient number parsing, range checks and
 * quiet closing.
 */
package torrirex

import java.io.Closeable

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

fun String.parseLongOrDefault(defaultValue: Long): Long {
    return try {
        this.toLong()
    } catch (e: NumberFormatException) {
        defaultValue
    }
}

/**
 * Returns -1 both when the header is absent and when it is not a valid long. For example, "abc"
 * gives -1.
 */
fun Response.contentLength() = headers["Content-Length"]?.parseLongOrDefault(-1L) ?: -1L

// MediaType
fun MediaType.getParameterValue(name: String) = toString().toMediaTypeOrNull()?.parameter(name)

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // (offset or byteCount) is negative exactly when either value is negative. Size 10, offset 4,
    // count 7 fails because 10 - 4 < 7.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException()
    }
}

fun Closeable.closeQuietly() {
    try {
        this.close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (ignored: Exception) {
    }
}
