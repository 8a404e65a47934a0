package torrirex

import android.os.Environment

/**
 * External storage checks for recordings.
 */
object StorageUtils {
    @JvmStatic
    fun isSdCardExist(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
