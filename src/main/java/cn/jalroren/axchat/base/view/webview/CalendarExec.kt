/*
 * Adds an event to the device calendar from a JSON parameter string and then opens it in the
 * calendar app. calendar_add reads the title, description, start, end and all-day flag, filling a
 * default for each missing one. It then asks for calendar permission. Only after consent does it
 * take the first calendar's id, insert the event through the calendar provider and launch a view
 * intent on the new event. A refusal shows a toast instead.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import cn.jalroren.axchat.R
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.toAliJsonObject
import java.util.TimeZone

class CalendarExec(override val webView: BaseWebView, override val context: Context) : Exec(webView, context) {
    @JvmName("calendar_add")
    fun calendar_add(id: String, paramsStr: String) {
        // Each field below falls back to a default when its lookup returns null, so even an empty
        // object yields an event.
        val params = paramsStr.toAliJsonObject()
        val title = params.getString("title") ?: context.getString(R.string.title)
        // "desc" is accepted as a second key when "description" is absent.
        val description = params.getString("description") ?: params.getString("desc") ?: context.getString(R.string.description)
        val start = params.getLong("start") ?: System.currentTimeMillis()
        // Start and end are epoch milliseconds. The default end is 60*60*1000*10 = 36,000,000 ms,
        // ten hours after now; that product is computed as an Int, which it fits.
        val end = params.getLong("end") ?: (System.currentTimeMillis() + 60 * 60 * 1000 * 10)
        val isAllDay = params.getBoolean("isAllDay") ?: false

        // All provider access sits in onAgree, so nothing is queried or written before consent is
        // given.
        PermissionUtilsKt.requestCalendarPermission(
            context,
            context.getString(R.string.permission_request_clarification),
            context.getString(R.string.app_need_calendar_write),
            onAgree = {
                val calendarCursor = context.contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    arrayOf(CalendarContract.Calendars._ID),
                    null,
                    null,
                    null
                )
                if (calendarCursor != null && calendarCursor.moveToFirst()) {
                    // 使用第一个日历账户
                    val calId = calendarCursor.getLong(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID))
                    // Only the first row is needed, so the cursor is closed before the insert.
                    calendarCursor.close()
                    // 添加事件
                    val values = ContentValues()
                    values.put(CalendarContract.Events.DTSTART, start)
                    values.put(CalendarContract.Events.DTEND, end)
                    values.put(CalendarContract.Events.TITLE, title)
                    values.put(CalendarContract.Events.DESCRIPTION, description)
                    values.put(CalendarContract.Events.CALENDAR_ID, calId)
                    // The provider stores ALL_DAY as 1 or 0, not as a boolean.
                    values.put(CalendarContract.Events.ALL_DAY, if (isAllDay) 1 else 0)
                    // The provider requires a time zone on inserted events; the device default is
                    // used.
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                    // insert returns the new row's URI, or null when the insert did not happen.
                    val newEvent = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                    if (newEvent != null) {
                        LogServer.debug("AndroidJsExec", "添加成功")
                        // The event id is the last path segment of the returned URI, so a URI
                        // ending in /42 gives id 42. That id is appended to Events.CONTENT_URI to
                        // build the view target.
                        val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, newEvent.lastPathSegment!!.toLong())
                        val intent = Intent().setAction(Intent.ACTION_VIEW).setData(uri)
                        // The id is also sent as an extra next to the data URI; putExtra returns
                        // the same intent.
                        val eventValues = intent.putExtra(CalendarContract.Events._ID, newEvent.lastPathSegment!!.toLong())
                        context.startActivity(eventValues)
                    } else {
                        LogServer.debug("AndroidJsExec", "添加失败")
                    }
                }
            },
            onRefuse = {
                ToastManager.enqueue(context.getString(R.string.app_need_calendar_write))
            }
        )
    }
}
