/*
 * Copies one named asset into a file of the same name inside the destination directory, streaming
 * it through a 1024-byte buffer. Both streams are closed whether the copy succeeds or throws, and
 * any IOException reaches the caller.
 */
package torrirex

import android.content.Context
import android.content.res.AssetManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AssetCopier {
    @Throws(IOException::class)
    fun copyAssetToStorage(context: Context, assetName: String?, destinationPath: String?) {
        val assetManager: AssetManager = context.assets
        var `in`: InputStream? = null
        var out: FileOutputStream? = null

        try {
            `in` = assetManager.open(assetName!!)  // 打开assets资源
            // An existing file at this path is overwritten, because FileOutputStream opens without
            // append.
            val destinationFile: File = File(destinationPath, assetName)
            out = FileOutputStream(destinationFile)  // 创建目标存储路径
            val buffer: ByteArray = ByteArray(1024)
            var read: Int
            while ((`in`.read(buffer).also { read = it }) != -1) {
                out.write(buffer, 0, read)  // 写入数据
            }
        } finally {
            if (`in` != null) {
                `in`.close()
            }
            if (out != null) {
                out.close()
            }
        }
    }
}
