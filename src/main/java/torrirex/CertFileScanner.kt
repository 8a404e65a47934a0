/*
 * Finds certificate files on external storage for login. findCertificates picks the storage root,
 * or a fixed fallback path, and scanDirectory walks it depth-first, adding matches to one shared
 * list. Each match becomes a P12LoginParams holding only its path. Any exception during the scan
 * gives an empty list.
 */
package torrirex

import android.annotation.SuppressLint
import android.os.Environment
import java.io.File
import xyz.liut.logcat.LogLevel

class CertFileScanner : CertProvider<P12LoginParams> {
    // 支持 pfx p12结尾的证书
    @JvmField
    val certExtensions = arrayOf(".pfx", ".p12")
    @JvmField
    val maxDepth = 3

    @SuppressLint("SdCardPath")
    override fun findCertificates(): List<P12LoginParams> {
        // The return inside runCatching leaves the function directly on success, so only a thrown
        // exception reaches the empty list below.
        runCatching {
            var sdcard = Environment.getExternalStorageDirectory()
            if (sdcard === null) {
                sdcard = File("/sdcard")
            }
            AppLog2.d { "sdcard = $sdcard" }
            val certList = mutableListOf<File>()
            scanDirectory(sdcard, 0, certList)
            AppLog2.i {
                "certList = $certList"
            }
            // 扫描文件，得到P12LoginParams，并返回
            return certList.map { P12LoginParams(storeFile = it.toString()) }
        }
        return emptyList()
    }

    /**
     * 递归查找sdcard下符合条件的文件
     * layer 当前递归的层数，超过 maxDepth 后停止
     */
    fun scanDirectory(file: File, layer: Int, foundFiles: MutableList<File>) {
        AppLog2.v { "sdcard certFileScan = $file" }
        val name = file.name
        if (name.startsWith(".")) {
            return
        }
        // 文件
        if (file.isFile) {
            val filename = file.name
            // 过滤所有的证书文件
            for (ext in certExtensions) {
                // Matching ignores case and accepts the extension anywhere in the name, so a name
                // holding both extensions is added twice.
                if (filename.contains(ext, true)) {
                    foundFiles.add(file)
                }
            }
            return
        }
        // 只遍历找到文件夹
        if (!file.isDirectory) {
            return
        }
        // The root is layer 0, so directories up to layer 3 are listed. A file at layer 4, such as
        // root/a/b/c/x.p12, is still checked because the file test runs first.
        if (layer > maxDepth) {
            AppLog2.i { "file = $file, layer = $layer, break." }
            return
        }
        val files = file.listFiles() ?: return
        // 递归查找
        for (file in files) {
            scanDirectory(file, layer + 1, foundFiles)
        }
    }
}
