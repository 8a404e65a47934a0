/*
 * Finds keystore files on shared storage by querying the MediaStore files table for paths ending
 * in .p12, .pfx, .jks or .bks, and wraps each path as P12LoginParams with storeFile set.
 * findFilesByExtension first asks the media scanner to rescan external storage, then returns path
 * and file-name pairs, newest first.
 */
package torrirex

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import xyz.liut.logcat.LogLevel

class KeyStoreFinder(val context: Context) : CertProvider<P12LoginParams> {
    override fun findKeyStores(): List<P12LoginParams> {
        var certFileList =
            findFilesByExtension(listOf(".p12", ".pfx", ".jks", ".bks"))
        return certFileList.map { P12LoginParams(storeFile = it.first) }
    }

    fun findFilesByExtension(extension: List<String>): List<Pair<String, String>> {
        val paths = arrayOf(Environment.getExternalStorageDirectory().absolutePath)
        //刷新文件目录，将其添加到sd卡中 查询文件
        MediaScannerConnection.scanFile(context, paths, null, null)
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE)

        var certFileList = mutableListOf<Pair<String, String>>()
        var selection = ""
        // Builds an OR of LIKE clauses, so [".p12", ".jks"] gives DATA LIKE '%.p12' OR DATA LIKE
        // '%.jks'.
        extension.forEachIndexed { i, s ->
            if (i != 0) {
                selection += " OR "
            }
            selection += "${MediaStore.Files.FileColumns.DATA} LIKE '%$s'"
        }
        val resolver = context.contentResolver
        //按文件扩展名筛选，并按修改时间排序
        val c = resolver.query(uri, projection, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED)
        if (c != null) {
            // Rows are sorted by DATE_MODIFIED ascending, so walking back from the last row yields
            // the newest files first.
            if (c.moveToLast()) {
                do {
                    val path = c.getString(0)//在这里读取某一列，即_data，转为字符串
                    SdkLogger.getLogger().println(LogLevel.DEBUG, "test", "data:$path", null)//输出路径
                    // The name is the text after the last slash, so /sdcard/a/b.p12 gives b.p12.
                    val name = path.substring(path.lastIndexOf("/") + 1)
                    certFileList.add(path to name)
                } while (c.moveToPrevious())
            }
            c.close()
        }
        SdkLogger.printer().println(LogLevel.ERROR, null, "certFileList = $certFileList", null)
        return certFileList
    }
}
