/*
 * Streams each uri's content through the content resolver into a file named after its resolved
 * path. It collects the written files and sets the produce-state value once, after all uris are
 * processed.
 */
package cn.jalroren.axchat.activity

import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.ProduceStateScope
import cn.jalroren.axchat.util.FileUtils
import torrirex.SdkFileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

// Copies every shared uri into the app's external download directory.
internal suspend fun ProduceStateScope<DownloadState>.takeFiles(
    activity: FileShareReceiverActivity,
    uris: ArrayList<Uri>
) {
    val fileList = mutableListOf<File>()
    // Any exception for any uri stops the loop and makes the whole batch a failure.
    val state = kotlin.runCatching {
        // A uri whose input stream opens as null is skipped without error.
        uris.forEach { uri ->
            activity.contentResolver.openInputStream(uri)?.use { inputStream ->
                val name = FileUtils.getFileNameFromPath(SdkFileUtils.getPath(activity, uri))
                // The non-null assertion throws when external storage is unavailable, which turns
                // the batch into a failure.
                val cacheDir =
                    File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath)
                val tempFile = File(cacheDir.absolutePath + "/$name")
                // Rejects names whose canonical path leaves the download directory, for example
                // "../x". The IllegalArgumentException fails the whole batch.
                require(tempFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator))
                // Deletes an existing file of the same name before writing, and the stream is
                // opened without append, so old bytes never remain.
                if (tempFile.isFile) tempFile.delete()
                if (!cacheDir.exists()) cacheDir.mkdirs()
                val bufferedInputStream = BufferedInputStream(inputStream)
                FileOutputStream(tempFile, false).use { outputStream ->
                    bufferedInputStream.copyTo(outputStream)
                }
                fileList.add(tempFile)
            }
        }
    }
    // On failure, files already copied stay on disk but are not reported.
    if (state.isFailure) value = DownloadState.Failure2("网络不佳")
    // Success can list fewer files than uris because of skipped streams, or none when uris is
    // empty.
    if (state.isSuccess) value = DownloadState.Success(fileList)
}
