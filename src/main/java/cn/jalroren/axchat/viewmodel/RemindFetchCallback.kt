/*
 * Shows only the newest fetched reminder: the last element of the array, parsed as Remind, goes to
 * NotificationDingDialog. Failures, null or empty arrays, and a null last element do nothing.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.model.Remind
import cn.jalroren.axchat.ui.dialog.NotificationDingDialog
import com.alibaba.fastjson.JSONArray
import torrirex.ResponseCallback

class RemindFetchCallback : ResponseCallback<JSONArray> {
  override fun onFail(e: DDOkHttpException) {
  }

  override fun onSuccess(data: JSONArray?) {
    if (data == null || data.size == 0) {
      return
    }
    // With three entries, index 2 is read.
    val remind = data.getObject(data.size - 1, Remind::class.java) ?: return
    NotificationDingDialog.parseNotificationModel(remind)
  }
}
