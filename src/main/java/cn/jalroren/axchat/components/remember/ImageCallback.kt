/*
 * Receives a string from a WebView callback, decodes it into an ImageBitmap and hands the result
 * to a suspended coroutine through its continuation. On short, undecodable or failing input the
 * shared webView reference is cleared and the coroutine resumes with null, so it does not stay
 * suspended.
 */
package cn.jalroren.axchat.components.remember

import android.graphics.BitmapFactory
import android.webkit.ValueCallback
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.logger.LogServer
import torrirex.Base64Utils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

private class ImageCallback<T>(
    private val continuation: CancellableContinuation<ImageBitmap?>,
    private val webView: Ref.ObjectRef<BaseWebView>
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        runCatching {
            val cl = continuation
            val wv = webView
            // Values of 23 characters or fewer carry no payload here and resume with null.
            if (value.length > 23) {
                // Skip the data-URL prefix and decode the Base64 image payload
                val base64String = value.substring(23)
                val bytes = Base64Utils.decodeBase64Bytes(base64String)
                val bl = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // The isActive check avoids resuming a continuation that was cancelled or already
                // resumed.
                if (cl.isActive) {
                    wv.element = null
                    cl.resume(bl.asImageBitmap())
                }
            } else {
                wv.element = null
                if (cl.isActive) {
                    cl.resume(null)
                }
            }
        }.onFailure {
            LogServer.error(it)
            webView.element = null
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

}
