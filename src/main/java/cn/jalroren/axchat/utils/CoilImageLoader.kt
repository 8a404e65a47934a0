/*
 * Builds one shared Coil image loader and the requests that load chat images into ImageView
 * instances, showing a placeholder built from a name while loading and on failure. Every network
 * fetch passes through an OkHttp interceptor that replaces server and credential tokens in the URL
 * with values read from ImConstants and UserConstants at request time. ImageView.load fills in two
 * of those tokens first, builds a request through commonImageRequest and enqueues it on
 * imageLoader. After that, ImageFallbackListener handles cancellation and errors.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import coil.ImageLoader
import coil.ComponentRegistry
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import coil.util.DebugLogger
import torrirex.AppContext
import kotlinx.coroutines.Dispatchers
import torrirex.PlaceholderDrawable
import coil.transform.RoundedCornersTransformation
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import torrirex.HttpHeaders

object CoilImageLoader {

    /**
     * Memory and disk caches are each sized at 0.5 in Coil's size-percent setting, and the disk
     * cache lives in image_cache under the app cache directory. The interceptor rebuilds each
     * request with the original method, body and headers plus the user-agent header. Before that,
     * it replaces the chatServer, ddServer, userServer, both token spellings and userId tokens in
     * the URL text. A missing USER_INFO turns userId into an empty string, so "?uid={userId}"
     * becomes "?uid=". Because the tokens are read on every fetch, later changes to those values
     * apply to the next request.
     */
    val imageLoader: ImageLoader =
        ImageLoader
            .Builder(App.instance)
            .components(
                ComponentRegistry
                    .Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            )
            .okHttpClient(
                OkHttpClient
                    .Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor { chain ->
                        val originalRequest = chain.request()
                        //设置请求头
                        val requestBuilder = originalRequest.headers.newBuilder()
                            .add(HttpHeaders.userAgent, " mobileIM ")
                        //替换链接地址
                        val finalUrl =
                            originalRequest.url.toUrl().toString()
                                .replace("{chatServer}", ImConstants.chatServer)
                                .replace("{ddServer}", ImConstants.ddServer)
                                .replace("{userServer}", ImConstants.userServer)
                                .replace("{accessToken}", UserConstants.getToken())
                                .replace("{access_token}", UserConstants.getToken())
                                .replace("{userId}", UserConstants.USER_INFO?.id ?: "")
                        //发起请求
                        val response = chain.proceed(
                            Request.Builder().url(finalUrl).headers(requestBuilder.build())
                                .method(originalRequest.method, originalRequest.body)
                                .build()
                        )
                        response
                    }
                    .build()
            )
            .addLastModifiedToFileCacheKey(true)
            .diskCache(
                DiskCache
                    .Builder()
                    .directory(File(App.instance.cacheDir, "image_cache"))
                    .maxSizePercent(0.5)
                    .cleanupDispatcher(
                        Dispatchers.IO
                    )
                    .build()
            )
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .allowHardware(true)
            .networkObserverEnabled(true)
            .networkCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCache(
                MemoryCache.Builder(App.instance)
                    .strongReferencesEnabled(true)
                    .weakReferencesEnabled(true)
                    .maxSizePercent(0.5)
                    .build()
            )
            .fetcherDispatcher(Dispatchers.IO)
            .interceptorDispatcher(Dispatchers.IO)
            .dispatcher(Dispatchers.IO)
            .decoderDispatcher(Dispatchers.IO)
            .logger(DebugLogger())
            .build()

    /**
     * Takes its arguments by position, and several slots share a type, so callers must keep the
     * order. A null placeholder or error falls back to PlaceholderDrawable(name). A null
     * roundingRadius means 18f corner rounding, while 8 gives 8f. The request targets the view, so
     * Coil sets the view's drawable itself.
     */
    private val commonImageRequest: (Context, ImageView, Any?, ImageRequest.Listener, Drawable?, Drawable?, String?, Int?, Int?, Int?) -> ImageRequest =
        { context, view, data, listener, placeholder, error, name, width, height, roundingRadius ->
            ImageRequest
                .Builder(context)
                .data(data)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .target(view)
                .addHeader(HttpHeaders.userAgent, " mobileIM ")
                .listener(listener)
                .fetcherDispatcher(Dispatchers.IO)
                .interceptorDispatcher(Dispatchers.IO)
                .dispatcher(Dispatchers.IO)
                .decoderDispatcher(Dispatchers.IO)
                .placeholder(placeholder ?: PlaceholderDrawable(name))
                .transformations(RoundedCornersTransformation(roundingRadius?.toFloat() ?: 18f))
                .error(error ?: PlaceholderDrawable(name))
                .build()
        }

    /**
     * Builds a request without a target, so the caller decides where the result goes. The disk
     * cache key is the receiver's toString(), which means a null receiver gets the key "null" and
     * any two values with the same text share one entry. The second crossfade call sets a 100 ms
     * fade.
     */
    @JvmStatic
    fun Any?.toImageRequest(
        name: String,
        context: Context = AppContext.app
    ): ImageRequest = ImageRequest
        .Builder(context)
        .data(this)
        .diskCacheKey(this.toString())
        .diskCachePolicy(CachePolicy.ENABLED)
        .networkCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .allowHardware(true)
        .allowRgb565(true)
        .crossfade(true)
        .crossfade(100)
        .fetcherDispatcher(Dispatchers.IO)
        .interceptorDispatcher(Dispatchers.IO)
        .scale(Scale.FILL)
        .dispatcher(Dispatchers.IO)
        .decoderDispatcher(Dispatchers.IO)
        .placeholder(PlaceholderDrawable(name))
        .transformations(RoundedCornersTransformation(18f))
        .error(PlaceholderDrawable(name))
        .build()

    fun ImageView.load(
        data: Any?,
        name: String?,
        width: Int?,
        height: Int?,
        error: Drawable?,
        placeholder: Drawable?,
        roundingRadius: Int?
    ) {
        // Only the chatServer and ddServer tokens are replaced here; the loader's interceptor
        // substitutes the rest at fetch time. Data that is not a String passes through unchanged.
        val finalUrl: Any? = if (data is String) {
            data.replace("{chatServer}", ImConstants.chatServer)
                .replace("{ddServer}", ImConstants.ddServer)
        } else {
            data
        }
        // A null AppContext.app is turned into an exception, so it takes the same fallback path as
        // an enqueue failure. Errors raised later, during fetch or decode, do not reach this
        // block; they arrive through ImageFallbackListener.
        kotlin.runCatching {
            AppContext.app
                ?.applicationContext
                ?.let { context ->
                    imageLoader.enqueue(
                        commonImageRequest(
                            context,
                            this,
                            finalUrl,
                            ImageFallbackListener(name, this),
                            placeholder,
                            error,
                            name,
                            width,
                            height,
                            roundingRadius
                        )
                    )
                } ?: throw NullPointerException()
        }.onFailure {
            // Uses the same rule as ImageFallbackListener: a null name hides the view, and any
            // other name shows its placeholder drawable.
            if (name == null) {
                visibility = View.GONE
            } else {
                setImageDrawable(PlaceholderDrawable(name))
            }
            LogServer.error(it)
        }
    }

    /**
     * Applies load's fallback once an enqueued request is cancelled or fails. It holds a strong
     * reference to the view for as long as the request keeps the listener.
     */
    class ImageFallbackListener(
        private val name: String?,
        private val view: ImageView
    ) : ImageRequest.Listener {
        /**
         * Cancellation is handled like an error, so the view ends up hidden or showing the name
         * placeholder.
         */
        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            if (name == null) {
                view.visibility = View.GONE
            } else {
                view.setImageDrawable(PlaceholderDrawable(name))
            }
        }

        /**
         * Runs when fetching or decoding fails. The default callback runs first, and then the
         * fallback is applied to the view.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            if (name == null) {
                view.visibility = View.GONE
            } else {
                view.setImageDrawable(PlaceholderDrawable(name))
            }
        }
    }
}
