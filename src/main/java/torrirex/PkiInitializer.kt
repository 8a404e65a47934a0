package torrirex

import android.content.Context
import java.io.File

/**
 * Readies the PKI service's working folder before PkiApi.initialize is called on it.
 */
object PkiInitializer {
    fun prepare(context: Context) {
        File(PathProvider.getPkiDir(context)).mkdirs()
    }
}
