/*
 * Suspending bitmap-to-bitmap transform contract taking a target size and exposing a cache key.
 */
package torrirex

import android.graphics.Bitmap
import coil.size.Size

interface BitmapTransformation2 {

    val cacheKey: String

    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
