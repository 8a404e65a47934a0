package torrirex

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * How the image preview pages load their pictures, GIFs and video frames.
 */
interface ImagePreviewLoader {
    fun displayImage(fragment: Fragment, url: String, view: ImageView?, callback: ImageLoadCallback)

    fun displayGifImage(fragment: Fragment, url: String, view: ImageView?, callback: ImageLoadCallback)

    fun displayVideo(context: Fragment, path: String, view: ImageView?, eu: ImageLoadCallback?)

    fun clearMemory(c: Context)

    fun onStop(fragment: Fragment)
}
