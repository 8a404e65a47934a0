package torrirex

import androidx.annotation.Px
import coil.size.Scale
import kotlin.math.max
import kotlin.math.min

object SampleSizeCalculator {

    /**
     * Compute the sample size that most efficiently decodes an image within [dstWidth] and
     * [dstHeight] while maintaining the image's aspect ratio.
     *
     * The output sample size will always be a power of 2.
     */
    @JvmStatic
    fun calculateInSampleSize(
        @Px srcWidth: Int,
        @Px srcHeight: Int,
        @Px dstWidth: Int,
        @Px dstHeight: Int,
        scale: Scale
    ): Int {
        // Compute the maximum possible sample size that is a power of 2.
        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
        // Integer division floors, and highestOneBit rounds down to a power of two. For example,
        // 4000/1000 gives 4 and 3000/1000 gives 2. A smaller source gives 0, and a zero
        // destination size throws ArithmeticException.
        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)

        // Compute the actual sample size using the target scale.
        val sampleSize = when (scale) {
            // With src 4000x2000 and dst 1000x1000, the factors are 4 and 2. FILL takes 2, so
            // 2000x1000 still covers the target. FIT takes 4, so 1000x500 fits inside it. Zero is
            // raised to 1.
            Scale.FILL -> min(widthInSampleSize, heightInSampleSize)
            Scale.FIT -> max(widthInSampleSize, heightInSampleSize)
        }.coerceAtLeast(1)

        return sampleSize
    }

    /**
     * Compute the scale factor to apply to an image's width and height with the dimensions
     * [srcWidth] and [srcHeight] to respect the [scale].
     */
    @JvmStatic
    fun computeSizeMultiplier(
        @Px srcWidth: Int,
        @Px srcHeight: Int,
        @Px dstWidth: Int,
        @Px dstHeight: Int,
        scale: Scale
    ): Double {
        // With src 200x100 and dst 100x100, the ratios are 0.5 and 1.0. FILL picks 1.0 to cover
        // the target and FIT picks 0.5 to fit inside it. A zero source size gives Infinity, not an
        // exception.
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }

    /**
     * Compute the scale factor to apply to an image's width and height with the dimensions
     * [srcWidth] and [srcHeight] to respect the [scale].
     */
    @JvmStatic
    fun computeSizeMultiplier(
        @Px srcWidth: Float,
        @Px srcHeight: Float,
        @Px dstWidth: Float,
        @Px dstHeight: Float,
        scale: Scale
    ): Float {
        // This overload follows the same FILL/FIT rule as the Int version.
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }

    /**
     * Compute the scale factor to apply to an image's width and height with the dimensions
     * [srcWidth] and [srcHeight] to respect the [scale].
     */
    @JvmStatic
    fun computeSizeMultiplier(
        @Px srcWidth: Double,
        @Px srcHeight: Double,
        @Px dstWidth: Double,
        @Px dstHeight: Double,
        scale: Scale
    ): Double {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }
}
