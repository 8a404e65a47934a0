package torrirex

import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

/**
 * Events of one FileTransferUtils upload or download: start hands over the Disposable that cancels
 * it, then progress (downloads), success with the response, or error, and complete at the end.
 */
interface TransferCallback {
    fun start(bp: Disposable?)

    fun success(body: ResponseBody?)

    fun progress(percent: Int) {}

    fun error(msg: String?)

    fun complete()
}
