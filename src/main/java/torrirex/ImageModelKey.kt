/*
 * A key under which two image requests count as equal when the delegate judges their models equal
 * and their ImageLoaders are equal.
 */
package torrirex

import coil.compose.EqualityDelegate
import androidx.compose.runtime.Stable
import coil.ImageLoader

@Stable
internal class ImageModelKey(
    val model: Any?,
    val modelEqualityDelegate: EqualityDelegate,
    val imageLoader: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModelKey) return false
        return modelEqualityDelegate.equals(model, other.model) &&
                imageLoader == other.imageLoader
    }

    override fun hashCode(): Int {
        // Hashes the model through the same delegate that equals uses, so keys that compare equal
        // also hash equally.
        var result = modelEqualityDelegate.hashCode(model)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
