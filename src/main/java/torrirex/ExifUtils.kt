/*
 * Reads EXIF flip and rotation data from an image source and undoes those transformations on a
 * decoded bitmap. getExifData produces the ExifData that reverseTransformations turns into a
 * matrix. That matrix flips, rotates and shifts the image back to the origin before drawing it
 * into a new bitmap.
 */
package torrirex

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Canvas
import androidx.exifinterface.media.ExifInterface
import coil.decode.ExifOrientationPolicy
import okio.BufferedSource

/**
 * A collection of helper functions for [ExifInterface].
 */
object ExifUtils {
    private val PAINT = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Read the exif data. */
    fun getExifData(
        mimeType: String?,
        source: BufferedSource,
        exifOrientationPolicy: ExifOrientationPolicy,
    ): ExifData {
        // Returns ExifData.NONE without reading anything when the policy or MIME type rules out
        // EXIF handling.
        if (!ExifRules.supports(exifOrientationPolicy, mimeType)) return ExifData.NONE

        // If Exifdata is relevant read the flipped property and rotationDegrees.
        val exifInterface = ExifInterface(ExifInterfaceInputStream(source.peek().inputStream()))
        // The EXIF data was read through peek(), so the source stays unconsumed for the later
        // decode.
        return ExifData(
            exifInterface.isFlipped,
            exifInterface.rotationDegrees,
        )
    }

    /** Reverse [exifData] to display a full sized image correctly. */
    fun reverseTransformations(inBitmap: Bitmap, exifData: ExifData): Bitmap {
        // With no flip and no rotation, the input bitmap is returned as is and is not recycled.
        if (!exifData.isFlipped && !ExifRules.isRotated(exifData)) {
            return inBitmap
        }

        val matrix = Matrix()
        val x = inBitmap.width / 2f
        val y = inBitmap.height / 2f

        // Flip the image.
        if (exifData.isFlipped) {
            matrix.postScale(-1f, 1f, x, y)
        }

        // Rotate the image.
        if (ExifRules.isRotated(exifData)) {
            matrix.postRotate(exifData.rotationDegrees.toFloat(), x, y)
        }

        // Translate the image if the origin has changed.
        val newBounds = RectF(0f, 0f, inBitmap.width.toFloat(), inBitmap.height.toFloat())
            .apply(matrix::mapRect)
        // Example: a 100x50 bitmap rotated 90 degrees about (50,25) maps to left 25, top -25, so
        // it is shifted by (-25, 25) to land at (0,0)-(50,100).
        if (newBounds.left != 0f || newBounds.top != 0f) {
            matrix.postTranslate(-newBounds.left, -newBounds.top)
        }

        val outWidth: Int
        val outHeight: Int
        if (ExifRules.isSwapped(exifData)) {
            outWidth = inBitmap.height
            outHeight = inBitmap.width
        } else {
            outWidth = inBitmap.width
            outHeight = inBitmap.height
        }
        val outConfig = a.getSafeConfig(inBitmap)
        val outBitmap = Bitmap.createBitmap(outWidth, outHeight, outConfig)
        val canvas = Canvas(outBitmap)
        canvas.drawBitmap(inBitmap, matrix, PAINT)
        // The input is recycled here, so callers must use only the returned bitmap.
        inBitmap.recycle()

        return outBitmap
    }
}
