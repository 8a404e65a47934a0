/*
 * Downloads an update package over HTTP into a local file and checks it against an expected hash.
 * For a patch download, it also rebuilds a full APK by applying the patch to a copy of the
 * installed APK. downloadUpdate is the entry point: it reuses an existing file whose hash matches,
 * otherwise streams the response into the target file, then either verifies it directly or hands
 * it to startMerge. startMerge copies the installed APK and the patch into Downloads/axchat, runs
 * BsdiffUtil.patch, compares hashes and reports through the success or failure callback. A shared
 * isDownloading flag makes a call fail while another download is streaming.
 */
package cn.jalroren.axchat.utils

import android.os.Environment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.jalroren.axchat.impl.UpdateLogServiceImpl
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.diff.BsdiffUtil
import com.blankj.utilcode.util.AppUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object UpdateDownloadUtil {

    /**
     * 下载状态
     */
    private var isDownloading: Boolean by mutableStateOf(false)

    /**
     * 另存当前安装包
     *
     * @param oldApk 要拷贝的文件
     * @param newApkName 拷贝后的文件名
     * @return 拷贝后的文件
     */
    private fun copyCurrentApkToExternal(oldApk: File,newApkName: String):File{
        // The lock is the passed File object itself, so only calls that share that same instance
        // wait for each other.
        synchronized(oldApk) {
            // The copy keeps the given name under Downloads/axchat, so the installed APK and the
            // patch end up side by side there, and an existing file of that name is overwritten.
            val file = File(
                "${
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                }/axchat/${newApkName}"
            )
            // Copy errors are only logged, so the caller always receives the target path.
            runCatching {
                oldApk.copyRecursively(file, true)
            }.exceptionOrNull()?.let {
                LogServer.error(it)
            }
            return file
        }
    }

    /**
     * @description: 如果文件存在，那么执行删除操作
     * @param deleteFile file
     */
    private fun deleteOnExist(deleteFile: File) {
        if (deleteFile.exists()) {
            // 删除文件
            deleteFile.delete()
        }
    }


    /**
     * 开始合并差分包
     *
     * @param newApkFile 差分包路径
     * @param patchFileSha256 合并后文件的sha256值
     * @param onMergeSuccess 合并成功的回调函数
     * @param onMergeFailure 合并失败的回调函数
     * @param newVersionName 合并成功的新版本号
     */
    private suspend fun startMerge(
        newApkFile: File,
        patchFileSha256: String,
        onMergeSuccess: suspend (String) -> Unit,
        onMergeFailure: (String) -> Unit,
        newVersionName: String
    ) {

        /* 获取当前的apk文件的路径 */
        val currentApkFile = File(AppUtils.getAppPath())
        LogServer.error(currentApkFile)

        // 拷贝当前安装包和差分包
        val currentApk = copyCurrentApkToExternal(currentApkFile,currentApkFile.name)
        val newApk = copyCurrentApkToExternal(newApkFile,newApkFile.name)
        val mergeFile =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/axchat/im_v${newVersionName}.apk".toFile()
        // An older merged file for the same version is removed first so the patch writes a fresh
        // output.
        deleteOnExist(mergeFile)
        // Patching and hashing run on the IO dispatcher; an exception there, including one thrown
        // by a callback, is logged and swallowed, so the caller gets no failure callback for it.
        withContext(Dispatchers.IO) {
            runCatching {
                /* 调用合并：0表示成功 */
                val merge = BsdiffUtil.patch(currentApk.absolutePath, newApk.absolutePath, mergeFile.absolutePath)
                /* 调用sha256和原始值比较，如果一致才能执行安装 */
                val fileMd5 = getFile256(mergeFile)
                // The merged hash is compared before the patch return code is looked at; only a
                // matching hash together with return code 0 removes the two copies and passes the
                // merged path on.
                if (fileMd5 != patchFileSha256) {
                    onMergeFailure("校验完整性失败")
                } else if (merge == 0) {
                    /* 删除拷贝的安装包和差分包 */
                    deleteOnExist(currentApk)
                    deleteOnExist(newApk)
                    /* 合并成功回调 */
                    onMergeSuccess(mergeFile.absolutePath)
                } else {
                    deleteOnExist(currentApk)
                    deleteOnExist(newApk)
                    deleteOnExist(mergeFile)
                    onMergeFailure("合并文件失败")
                }
            }.exceptionOrNull()?.let {
                LogServer.error(it)
            }
        }
    }


    /**
     * 下载更新
     *
     * @param path 本地保存目录
     * @param appDownloadUrl download url
     * @param version app version
     * @param isPatch 是否差分包
     * @param patchFileMd5 差分包合并后文件的校验值
     * @param updatePackageSha256 更新包的校验值
     * @param onStart 开始下载
     * @param onProgress download progress
     * @param onMerge 开始合并回调
     * @param onVerify 完整性校验
     * @param onSuccess download success
     * @param onFailure download failure
     */
    suspend fun downloadUpdate(
        path: String,
        appDownloadUrl: String,
        version: String,
        isPatch: Boolean,
        patchFileMd5: String,
        updatePackageSha256: String,
        onStart: (String) -> Unit,
        onProgress: (Long, Long) -> Unit,
        onMerge:(String) -> Unit,
        onVerify: () -> Unit,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // 状态检查
        if (isDownloading) {
            // A rejected call reports through onFailure and returns without touching the flag or
            // any file.
            onFailure(Throwable("已经在下载中"))
            return
        }

        // 本地路径处理
        val targetFile = withContext(Dispatchers.IO){
            // The name depends only on version and isPatch, e.g. version 2.1 with isPatch gives
            // path/im_v2.1.patch, which lets a finished earlier download be found again.
            if (isPatch) File("${path}/im_v${version}.patch") else File("${path}/im_v${version}.apk")
        }
        // A leftover file is reused when its hash equals updatePackageSha256; otherwise it is
        // deleted and downloaded again.
        if(targetFile.exists()) {
            onVerify()
            delay(1000)
            if(getFile256(targetFile) == updatePackageSha256){
                onSuccess(targetFile.absolutePath)
                return
            }else{
                targetFile.deleteRecursively()
            }
        }
        var downloadedBytes = 0L

        val BUFFER_SIZE = 8192

        val buffer = ByteArray(BUFFER_SIZE)

        // The stream is opened before the request, so the target file exists even when the server
        // then fails; the failure branch below deletes it.
        val targetOutputStream = FileOutputStream(targetFile)

        val outputStream = BufferedOutputStream(targetOutputStream, BUFFER_SIZE)

        runCatching {
            isDownloading = true
            val downloadUrl = URL(appDownloadUrl)
            val connection = downloadUrl.openConnection() as HttpURLConnection
            // Any status outside 2xx becomes a FileNotFoundException, which reaches onFailure
            // below as the generic network message.
            when (connection.responseCode) {
                in 200..299 -> {

                    // onStart gets the target path before the body is read; totalBytes comes from
                    // Content-Length and is -1 when the server sends none.
                    onStart(targetFile.absolutePath)

                    // 文件总大小
                    val totalBytes = connection.contentLength.toLong()

                    // 读取并写入文件，结束后关闭流
                    connection.inputStream.buffered(BUFFER_SIZE).use { input ->
                        outputStream.use { output ->
                            while (true) {
                                // 循环读取文件
                                val read = input.read(buffer)
                                // 已下载的文件大小
                                downloadedBytes += read
                                // 回显
                                onProgress(downloadedBytes, totalBytes)
                                // The loop ends when read returns -1; the use blocks then close
                                // both streams, flushing buffered output before the file is
                                // hashed.
                                if (read == -1) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                    connection.disconnect()
                }

                else -> {
                    val fileNotFoundException = FileNotFoundException("文件未找到")
                    throw fileNotFoundException
                }
            }
        }.onSuccess {
            // The flag is cleared before merging or verifying, so a new download may start while
            // those still run.
            isDownloading = false
            if (isPatch) {
                onMerge(targetFile.absolutePath)
                // patchFileMd5 is passed as the expected hash of the merged APK, and the success
                // lambda receives the merged file path.
                startMerge(
                    targetFile,
                    patchFileMd5,
                    { path ->
                        val sha256 = getFile256(File(path))
                        // The merged file is checked a second time against the hash from
                        // UpdateLogServiceImpl.getUpdateSha256; a null or empty stored value
                        // counts as failure, and failure deletes the downloaded patch.
                        withContext(Dispatchers.IO){
                            val updateLogServiceImpl = UpdateLogServiceImpl()
                            val updateSha256 = updateLogServiceImpl.getUpdateSha256()
                            if(!updateSha256.isNullOrEmpty() && updateSha256 == sha256){
                                onSuccess(path)
                            }else{
                                deleteOnExist(targetFile)
                                onFailure(Throwable("校验完整性失败"))
                            }
                        }
                    },
                    {
                        // A merge or hash failure deletes the downloaded patch before the message
                        // is wrapped in a Throwable.
                        deleteOnExist(targetFile)
                        onFailure(Throwable(it))
                                    },
                    version
                )
            } else {
                onVerify()
                val sha256 = getFile256(targetFile)
                // An empty expected hash counts as failure, so a full package is only reported as
                // successful after a real hash match.
                if (updatePackageSha256.isNotEmpty() && sha256 == updatePackageSha256){
                    onSuccess(targetFile.absolutePath)
                }else{
                    onFailure(Throwable("校验完整性失败"))
                    deleteOnExist(targetFile)
                }
            }

        }.onFailure {
            // Any thrown error is logged, the partial file removed with its own errors ignored,
            // and the caller sees one fixed message.
            LogServer.error(it)
            isDownloading = false
            runCatching {
                targetFile.deleteRecursively()
            }
            onFailure(Throwable("请检查网络资源是否存在或当前网络是否连通"))
        }
    }

    /**
     * Shorthand used to build the merged file path.
     */
    fun String.toFile(): File {
        return File(this)
    }
}
