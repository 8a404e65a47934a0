package torrirex

import android.graphics.Bitmap
import android.os.Build
import coil.decode.ExifOrientationPolicy
import java.io.InputStream

// Names that ExifUtils uses for its Exif data and rules (coil keeps its own internal). Only
// the members it uses.

/** Whether an image is mirrored and how far it is rotated, read from its Exif data. */
class ExifData(val isFlipped: Boolean, val rotationDegrees: Int) {
    companion object {
        @JvmField
        val NONE = ExifData(false, 0)
    }
}

/** Which images' Exif data is read under a policy, and what their rotation does. */
object ExifRules {
    private val PERFORMANCE_MIME_TYPES = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")

    fun supports(policy: ExifOrientationPolicy, mimeType: String?): Boolean = when (policy) {
        ExifOrientationPolicy.IGNORE -> false
        ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType != null && mimeType in PERFORMANCE_MIME_TYPES
        ExifOrientationPolicy.RESPECT_ALL -> true
    }

    fun isRotated(data: ExifData): Boolean = data.rotationDegrees > 0

    /** Rotated a quarter turn either way: width and height change places. */
    fun isSwapped(data: ExifData): Boolean = data.rotationDegrees == 90 || data.rotationDegrees == 270
}

/**
 * A stream for ExifInterface that reports plenty of bytes available until its source ends, so
 * ExifInterface reads a source that can't tell its size.
 */
class ExifInterfaceInputStream(private val delegate: InputStream) : InputStream() {
    private var availableBytes = 1 shl 30

    override fun read(): Int = counted(delegate.read())

    override fun read(b: ByteArray): Int = counted(delegate.read(b))

    override fun read(b: ByteArray, off: Int, len: Int): Int = counted(delegate.read(b, off, len))

    override fun skip(n: Long): Long = delegate.skip(n)

    override fun available(): Int = availableBytes

    override fun close() = delegate.close()

    private fun counted(bytesRead: Int): Int {
        if (bytesRead == -1) availableBytes = 0
        return bytesRead
    }
}

/** Bitmap helpers of ExifUtils. */
object a {
    /** A config a new bitmap can be made with: the bitmap's own, ARGB_8888 when it has none or is a hardware one. */
    fun getSafeConfig(bitmap: Bitmap): Bitmap.Config {
        val config = bitmap.config ?: return Bitmap.Config.ARGB_8888
        return if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    }
}
