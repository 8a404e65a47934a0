/*
 * Runs one-time process setup when the system creates this provider: file logging, native and Java
 * crash capture, the client instance, pruning of old log files, and then the download task
 * manager. It serves no data, since every query, insert, update, delete and getType call returns
 * null or 0.
 */
package com.dream.dj.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.dream.base.http.download.DownloadTaskManager
import torrirex.FileLog
import torrirex.TorrirexClient
import torrirex.LogFileUtil

import xcrash.XCrash

class InitProvider : ContentProvider() {

    private fun initXCrash(context: Context?) {//捕捉 崩溃日志C++ Java
        val parameters = XCrash.InitParameters()
            .setLogDir(context?.getExternalFilesDir(null)?.absolutePath + "/tombstones")
        XCrash.init(context, parameters)
    }

    override fun onCreate(): Boolean {
        FileLog.init(context)
        initXCrash(context)
        TorrirexClient.getInstance(context, "suwell")
        //保存日志时间
        val k = 7
        LogFileUtil.deleteLocalFileLog(
            FileLog.getDefLogDir(context),
            k
        )
        LogFileUtil.deleteLocalFileLog(
            context?.getExternalFilesDir("tombstones")?.absoluteFile,
            k
        )

        // This is called last, and the !! throws if the provider has no context.
        DownloadTaskManager.init(context!!)
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri, values: ContentValues?,
        selection: String?, selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
