package cn.jalroren.axchat.activity

import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.call.VideoActivityKt

/**
 * The meeting screen's buttons (StartMeetingContent): create with the typed topic, switch to a
 * live, join a meeting or live by its number.
 */
class StartMeetingActivityAction(private val activity: StartMeetingActivity) {

    fun confirmClick(title: String, conferenceProvider: String, typedTitle: String, userIdsState: State<List<String>>) {
        // The meeting is created under the view model's title: the typed topic, or the default.
        activity.getStartMeetingViewModel().title = typedTitle.ifEmpty { title }
        StartMeetingAction(title, conferenceProvider, activity, mutableStateOf(typedTitle), userIdsState).invoke()
    }

    fun startLive(toId: String) {
        activity.getStartMeetingViewModel().toId = toId
        activity.getStartMeetingViewModel().isLive = true
    }

    fun joinClick(title: String, conferenceId: String) {
        if (conferenceId.isEmpty()) {
            ToastManager.enqueueToast("请输入会议号")
            return
        }
        if (activity.getStartMeetingViewModel().isLive) {
            activity.startActivity(
                Intent(activity, LiveActivity::class.java)
                    .putExtra("conferenceId", conferenceId)
                    .putExtra("title", title)
            )
        } else {
            VideoActivityKt.openActivity(activity, conferenceId, title, "multi_video", false, null, false, true, true, 0)
        }
    }
}
