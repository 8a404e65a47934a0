/*
 * Runs startup work when Android creates this content provider, which happens before the
 * Application's onCreate. It obtains the plugin store, initializes the history logger and then
 * clears its stored logs. Every data method is a stub that returns null or 0.
 */
package cn.jalroren.axchat.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import torrirex.HistoryLogger
import torrirex.PluginStore

class InitProvider: ContentProvider() {
    override fun onCreate(): Boolean {
        // The returned instance is discarded.
        PluginStore.getInstance(context, "plugin")
        // The logger is initialized with the context before its stored log is cleared.
        HistoryLogger.init(context)
        HistoryLogger.deleteHistoryLog()//清除历史日志数据
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
