/*
 * Produces Coil cache keys for files from their path.
 */
package torrirex

import coil.key.Keyer
import coil.request.Options
import java.io.File

/** A [Keyer] that keys files. */
internal class FileCacheKeyer(
    private val addLastModifiedToFileCacheKey: Boolean,
) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        // With the flag on, e.g. "a.png:42", rewriting the file changes its key.
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
