/*
 * Composable button label chosen from the meeting view model: live mode shows the start-live text,
 * otherwise create mode shows start-meeting, and any other case shows join-meeting.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

class  MeetingButtonLabel(private val activity: StartMeetingActivity) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            if (activity.getStartMeetingViewModel().isLive) stringResource(id = R.string.start_live) else {
                if (activity.getStartMeetingViewModel().isCreate()) stringResource(id = R.string.start_meeting) else stringResource(
                    id = R.string.join_meeting
                )
            }
        )
    }
}
