/*
 * Thin wrappers that SDK code calls instead of the OkHttp, zip, coroutine and InetAddress APIs.
 * The helpers with logic of their own are baseUrlOf, which strips path, query and fragment;
 * zipDirectory, which walks a folder into one archive; and ping, which times a reachability test.
 */
package torrirex

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.CoroutineContext
import com.zentafen.nsagsdk.remote.entity.local.PingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Joins two message parts. */
object Messages {
    fun concat(first: String, second: String): String = first + second
    fun combine(first: String, second: String): String = first + second
}

object MediaTypes {
    fun parse(value: String): MediaType? = value.toMediaTypeOrNull()
}

object RequestBodies {
    fun create(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
}

/**
 * The body is sent as application/octet-stream whatever the file's real type.
 */
fun File.fileRequestBody(): RequestBody = asRequestBody("application/octet-stream".toMediaTypeOrNull())

fun parseUrlOrNull(url: String): HttpUrl? = url.toHttpUrlOrNull()

/**
 * Without this name, the extension and the top-level parseUrlOrNull(String) would both compile to
 * the same static JVM signature and clash.
 */
@JvmName("parseUrlOrNullOf")
fun String.parseUrlOrNull(): HttpUrl? = toHttpUrlOrNull()

/**
 * Unlike parseUrlOrNull, this throws on a malformed URL instead of returning null.
 */
fun String.parseUrl(): HttpUrl = toHttpUrl()

fun Throwable.logException(tag: String) = SdkLogger.e(this, tag)

/** The scheme, host and port of the URL, ending with "/". */
fun baseUrlOf(url: HttpUrl): String = url.newBuilder().encodedPath("/").query(null).fragment(null).build().toString()

fun Any?.toLogString(): String = toString()

object ZipUtils {
    /** Writes every file under dir into zipFile, with paths relative to dir. */
    fun zipDirectory(dir: File, zipFile: File) {
        // Only files get entries, so empty folders are left out of the archive. An existing
        // zipFile is overwritten.
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            dir.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(dir).path))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}

/** A coroutine scope that close() cancels. */
class CloseableScope(context: CoroutineContext) : CoroutineScope, Closeable {
    /**
     * Adding a SupervisorJob replaces any Job already in context, and a failing child then does
     * not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext = context + SupervisorJob()
    override fun close() = coroutineContext.cancel()
}

object CloseableScopeFactory {
    fun create(context: CoroutineContext): CloseableScope = CloseableScope(context)
}

typealias ScopeFactory = CloseableScopeFactory

object PingRunner {
    /** Whether host answers within timeoutMillis, and how long it took. */
    fun ping(host: String, timeoutMillis: Long): PingResult {
        val start = System.nanoTime()
        return try {
            val ok = InetAddress.getByName(host).isReachable(timeoutMillis.toInt())
            // Elapsed nanoseconds are turned into milliseconds: 12,500,000 ns gives 12.5. A host
            // that does not answer still reports its time, with "timeout" as the message.
            PingResult(ok, if (ok) null else "timeout", (System.nanoTime() - start) / 1e6f, 64)
        } catch (t: Throwable) {
            // A failed lookup reports zero time and the exception's message, which may be null.
            PingResult(false, t.message, 0f, 0)
        }
    }
}

/** Confirms a QR login at url with the signature of its random. */
suspend fun QrLoginApi.sendAllowLogin(url: String, sign: String) =
    confirmQrLogin(url, com.zentafen.nsagsdk.remote.entity.QrLoginConfirmBody(sign))
