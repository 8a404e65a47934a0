/*
 * Implements the preview library's image loader by first downloading each URL into a cache folder
 * through ImageMoreEventImpl.startDownload, then having Coil decode that local file into the
 * supplied ImageView. Static and GIF images follow the same path: build an ImagesData with the
 * URL, download, then enqueue a Coil request whose listener reports back through the
 * ImageLoadCallback. Success hands the caller the download record rather than Coil's result, and
 * download failures, Coil errors and cancellations all report onLoadFailed(null). All requests go
 * through the single loader held in imageLoader, which clearMemory also acts on.
 */
package cn.jalroren.axchat.ui.view.image

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.jalroren.axchat.ui.view.image.previewlibrary.view.ImageMoreEventImpl
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import torrirex.ImageLoadCallback
import torrirex.ImagePreviewLoader
import java.io.File

class MImageLoader(val context: Context) : ImagePreviewLoader {
    /**
     * The loader is taken from CoilImageLoader rather than built here, so clearMemory empties the
     * cache of that same loader.
     */
    val imageLoader = CoilImageLoader.imageLoader

    // Downloads the image into the cache dir first, then loads the local file into the view
    override fun displayImage(
        fragment: Fragment,
        url: String,
        view: ImageView?,
        callback: ImageLoadCallback
    ) {
        val imagesData = ImagesData()
        imagesData.imageUrl = url
        // Downloads land in <cacheDir>/images.
        val pathDir = File(context.cacheDir, "images").absolutePath
        ImageMoreEventImpl.startDownload(
            imagesData, pathDir,
            { downloadData ->
                runCatching {
                    view?.let {
                        // The local file is rebuilt from the folder and name the download reports,
                        // so Coil reads from disk instead of fetching the URL again.
                        val dataFile = File(downloadData.filePath, downloadData.fileName)
                        // Binding to the fragment lifecycle lets Coil hold the request until the
                        // fragment is started and cancel it when the fragment is destroyed; that
                        // cancellation reaches onCancel and so becomes onLoadFailed.
                        imageLoader.enqueue(ImageRequest.Builder(it.context)
                            .data(dataFile)
                            .target(it)
                            .lifecycle(fragment.lifecycle)
                            .listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {
                                }

                                override fun onCancel(request: ImageRequest) {
                                    callback.onLoadFailed(null)
                                }

                                override fun onError(
                                    request: ImageRequest,
                                    result: ErrorResult
                                ) {
                                    callback.onLoadFailed(null)
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult
                                ) {
                                    // The caller receives downloadData, which describes the cached
                                    // file, not the decoded drawable.
                                    callback.onResourceReady(downloadData)
                                }
                            }).build()
                        )
                    }
                }.onFailure {
                    // runCatching only covers exceptions thrown while building or enqueuing the
                    // request; failures during the actual load arrive through the listener
                    // instead.
                    callback.onLoadFailed(null)
                }
            },
            {
                // This second lambda handles a failed download, so the view is never touched in
                // that case.
                callback.onLoadFailed(null)
            }
        )
    }

    override fun displayGifImage(
        fragment: Fragment,
        url: String,
        view: ImageView?,
        callback: ImageLoadCallback
    ) {
        val pathDir = File(context.cacheDir, "images").absolutePath
        val imagesData = ImagesData()
        imagesData.imageUrl = url
        // This follows the same flow as displayImage but does not wrap the request in runCatching.
        ImageMoreEventImpl.startDownload(imagesData, pathDir,
            { downloadData ->
                view?.let {
                    val dataFile = File(downloadData.filePath, downloadData.fileName)
                    imageLoader.enqueue(ImageRequest.Builder(it.context)
                        .data(dataFile)
                        .target(it)
                        .lifecycle(fragment.lifecycle)
                        .listener(object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {
                            }

                            override fun onCancel(request: ImageRequest) {
                                callback.onLoadFailed(null)
                            }

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                callback.onLoadFailed(null)
                            }

                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                callback.onResourceReady(downloadData)
                            }
                        }).build())
                }
            },
            {
                callback.onLoadFailed(null)
            }
        )
    }

    override fun displayVideo(
        context: Fragment,
        path: String,
        view: ImageView?,
        eu: ImageLoadCallback?
    ) {
    }

    override fun clearMemory(c: Context) {
        // memoryCache is nullable, hence the safe call; only in-memory entries are cleared, and
        // downloaded files remain in the images folder.
        imageLoader.memoryCache?.clear()
    }

    override fun onStop(fragment: Fragment) {

    }
}
