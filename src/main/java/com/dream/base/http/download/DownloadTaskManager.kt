/*
 * Tracks file downloads. Each requested file is loaded from FilesDAOImpl, created or reset as
 * needed, registered with the service, and submitted to DownloadTaskPoolExecutor unless it is
 * complete or already running. Running work is kept as Futures keyed by file id; the stop and
 * delete methods cancel and remove them, and DownloadProgressListener removes them on completion.
 * Inserts and progress updates are posted to a main-looper Handler, while lookups and deletes run
 * on the calling thread. init must run before instance or filePath are used.
 */
package com.dream.base.http.download

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dream.base.http.model.FileInfo
import torrirex.FilesDAOImpl
import torrirex.HttpUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class DownloadTaskManager private constructor(context: Context) {
    val TAG = "DownloadManager"

    private var context: Context
    private var mHandler: Handler? = null

    companion object DownloadManagerCompanion {
        var filePath = ""

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: DownloadTaskManager

        /**
         * Every call builds a new manager and replaces instance. If getExternalFilesDir returns
         * null, filePath becomes "null/preDownload/".
         */
        @Synchronized
        public fun init(context: Context): DownloadTaskManager {
            instance = DownloadTaskManager(context)
            filePath = context.getExternalFilesDir("mcsy")?.absolutePath + "/preDownload/"

            return instance
        }
    }

    /**
     * Maps file id to the Future of its download; a download is submitted only when its id is
     * absent.
     */
    val taskRunnableList = ConcurrentHashMap<String, Future<*>>()

    private lateinit var filesDAOImpl: FilesDAOImpl

    init {
        this.context = context
        taskRunnableList.clear()

        filesDAOImpl = FilesDAOImpl(context)
        mHandler = Handler(Looper.getMainLooper())
    }


    /**
     * Returns the size of the whole map, which includes tasks started by earlier calls.
     */
    fun startDownloadTaskList(service: DownloadService, fileList: List<FileInfo>, callback: (FileInfo) -> Unit): Int {
        for (it in fileList) {
            var fileInfo = filesDAOImpl.getFile(it.id)
            if (fileInfo == null) {
                fileInfo = it
                fileInfo.createTime = System.currentTimeMillis()

                if (fileInfo.path.isEmpty()) {
                    // Example: id "a1" and fileName "x.mp4" give filePath + "a1.mp4"; a name with
                    // no dot, or only a leading dot, gets no extension.
                    val end = it.fileName.lastIndexOf(".")
                    var hz = ""
                    if (end > 0 && end < it.fileName.length) {
                        hz = it.fileName.substring(end)
                    }
                    fileInfo.path = filePath + it.id + hz
                }

                insertFile(fileInfo)
            } else if (!it.url.equals(fileInfo.url)) {
                // Url changed: reset the stored progress and drop the old local data
                fileInfo.createTime = System.currentTimeMillis()
                fileInfo.length = 0
                fileInfo.createTime = System.currentTimeMillis()
                fileInfo.finishedLength = 0
                fileInfo.url = it.url
                fileInfo.fileName = it.fileName

                // Removes the old data and its .box companion so the new url downloads from
                // scratch.
                File(fileInfo.path).delete()
                File(fileInfo.path + ".box").delete()

                filesDAOImpl.updateFile(fileInfo)
            } else {
                if (fileInfo.createTime == 0L) {
                    fileInfo.createTime = System.currentTimeMillis()
                }
            }

            // Registered before the completeness checks, so finished files are also listed.
            service.totalDownloadFiles.put(fileInfo.id, fileInfo)

            val runnable = Runnable {
                HttpUtil.downFile(
                    fileInfo, fileInfo.url,
                    fileInfo.path,
                    DownloadProgressListener(this, callback)
                )
            }

            // Example: length 100 and finished 100 with the local file deleted still downloads
            // again.
            if (fileInfo.finishedLength == 0L
                || (fileInfo.length != fileInfo.finishedLength || !File(fileInfo.path).exists())
            ) {
                if (!taskRunnableList.containsKey(fileInfo.id)) {
                    val runnableFuture = DownloadTaskPoolExecutor.executor.submit(runnable)
                    taskRunnableList.put(fileInfo.id, runnableFuture)
                }
            }

            // This is the exact complement of the start condition above, so each file is either
            // queued or marked finished.
            if (fileInfo.finishedLength != 0L
                && fileInfo.length == fileInfo.finishedLength && File(fileInfo.path).exists()
            ) {
                service.finishFileIdSet.put(fileInfo.id, fileInfo)
            }

        }

        return taskRunnableList.size
    }

    /**
     * The write is posted to the main thread, so the caller returns before the row is stored.
     */
    fun updateDao(fileInfo: FileInfo) {
        val update = Runnable { filesDAOImpl.updateFile(fileInfo) }

        mHandler?.post(update)
    }

    fun startDownloadTask(
        service: DownloadService,
        downloadInfo: FileInfo,
        callback: (FileInfo) -> Unit
    ) {
        startDownloadTaskList(service, mutableListOf<FileInfo>(downloadInfo), callback)
    }


    /**
     * Only drops the map entry; the Future is not cancelled.
     */
    fun removeDownloadTask(fileInfo: FileInfo) {
        if (taskRunnableList.containsKey(fileInfo.id)) {
            taskRunnableList[fileInfo.id]!!
            taskRunnableList.remove(fileInfo.id)
        }
    }

    /**
     * Cancels with interruption but keeps the entries in the map.
     */
    fun deleteAllTask(isDelete: Boolean) {

        fun deal(info: MutableMap.MutableEntry<String, Future<*>>) {
            if (!info.value.isCancelled) {
                info.value.cancel(true)
            }
        }

        for (info in taskRunnableList) {
            deal(info)
        }
    }

    /**
     * The row is read before cancelling; local files and the row are deleted only when
     * isDeleteFile is true and the row exists.
     */
    fun deleteTask(fileInfos: List<FileInfo>, isDeleteFile: Boolean) {
        fileInfos.forEach {
            var info = getFile(it.id)
            info.toString()
            if (taskRunnableList.containsKey(it.id)) {
                val runnableFuture = taskRunnableList[it.id]!!
                try {
                    if (!runnableFuture.isCancelled) {
                        runnableFuture.cancel(true)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                taskRunnableList.remove(it.id)
            }

            isDeleteFile.toString()
            if (isDeleteFile && info != null) {
                deleteFile(info, isDeleteFile)
            }
        }
    }

    /**
     * Keeps database rows and files on disk.
     */
    fun stopTasks(listInfo: List<FileInfo>) {
        listInfo.forEach {
            if (taskRunnableList.containsKey(it.id)) {
                try {
                    val future = taskRunnableList[it.id]!!
                    if (!future.isCancelled) {
                        future.cancel(true)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                taskRunnableList.remove((it.id))
            }
        }
    }


    /**
     * Clearing afterwards lets every file be submitted again.
     */
    fun stopAllTask() {

        fun deal(info: MutableMap.MutableEntry<String, Future<*>>) {
            val runnableFuture = info.value
            try {
                if (!runnableFuture.isCancelled) {
                    runnableFuture.cancel(true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }

        for (info in taskRunnableList) {
            deal(info)
        }
        taskRunnableList.clear()
    }

    /**
     * The .box file and the row are removed regardless of delete.
     */
    fun deleteFile(info: FileInfo, delete: Boolean) {
        if (delete) {
            val del = File(info.path).delete()
            del.toString()
        }
        File(info.path + ".box").delete()

        filesDAOImpl.deleteFile(info.id)
    }

    /**
     * A row queued by insertFile may not be visible yet.
     */
    fun getFile(id: String): FileInfo? = filesDAOImpl.getFile(id)

    fun insertFile(fileInfo: FileInfo) {
        val insertRunnable = Runnable {
            filesDAOImpl.insertFile(fileInfo)
        }

        mHandler?.post(insertRunnable)
    }

    fun getAllFiles(listInfo: List<FileInfo>): List<FileInfo> {
        val all = listInfo.map { it.id }
        return filesDAOImpl.getFiles(all.toList())
    }

    fun getAllFilesForId(listUrl: List<String>): List<FileInfo> = filesDAOImpl.getFiles(listUrl)

}
