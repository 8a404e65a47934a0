/*
 * Runs each upload or download through run, which executes the blocking OkHttp call on RxJava's
 * I/O scheduler. The transfer's ResponseBody, or null, goes to callback.success, and a thrown
 * exception goes to callback.error with only its message. start gets the Disposable first, and
 * complete follows success on the main thread.
 */
package torrirex

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

/**
 * Uploads and downloads of the signed documents, off the calling thread; the TransferCallback gets
 * its events on the I/O thread, but complete on the main thread, where the screens take it up.
 */
object FileTransferUtils {

    /**
     * One client, built on first use, serves every transfer.
     */
    private val client by lazy { OkHttpClient() }

    /** Posts the file as multipart "file", with the fields of params beside it. */
    fun uploadFile(url: String, path: String, params: Map<String, String>, callback: TransferCallback) {
        run(callback) {
            val file = File(path)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (name, value) -> addFormDataPart(name, value) }
                addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            }.build()
            val response = client.newCall(Request.Builder().url(url).post(body).build()).execute()
            // The response is closed before throwing, so a failed upload leaves no connection
            // open.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }
            // Handed to callback.success unread, and the callback owns it.
            response.body
        }
    }

    /** Writes the response to path (through path + ".tmp"), reporting whole percents when the length is known. */
    fun downloadFile(url: String, path: String, callback: TransferCallback) {
        run(callback) {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            val body = response.body
            if (!response.isSuccessful || body == null) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }
            val target = File(path)
            target.parentFile?.mkdirs()
            // Bytes go to the temp file first, so path is written only after the whole body has
            // arrived.
            val temp = File("$path.tmp")
            val total = body.contentLength()
            var done = 0L
            var reported = -1
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            // For example, 512 of 2048 bytes gives 25. Equal percents are skipped,
                            // and a length of -1 (unknown) reports no progress.
                            val percent = (done * 100 / total).toInt()
                            if (percent != reported) {
                                reported = percent
                                callback.progress(percent)
                            }
                        }
                    }
                }
            }
            // renameTo can fail, for example across file systems, and then the temp file is copied
            // over the target and deleted.
            if (!temp.renameTo(target)) {
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
            // The body's stream has already been read to its end and closed.
            body
        }
    }

    private fun run(callback: TransferCallback, transfer: () -> ResponseBody?) {
        Observable.create<Any> { emitter ->
            try {
                // RxJava rejects null items, so a null result travels as Unit and is turned back
                // into null in onNext.
                emitter.onNext(transfer() ?: Unit)
                emitter.onComplete()
            } catch (e: Exception) {
                // tryOnError keeps an error after disposal from being rethrown globally.
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io()).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) = callback.start(d)
            override fun onNext(t: Any) = callback.success(t as? ResponseBody)
            override fun onError(e: Throwable) = callback.error(e.message)
            // complete runs only on success, since the error path never calls onComplete.
            override fun onComplete() { Handler(Looper.getMainLooper()).post { callback.complete() } }
        })
    }
}
