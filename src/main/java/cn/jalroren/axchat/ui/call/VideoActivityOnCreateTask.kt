package cn.jalroren.axchat.ui.call

import android.view.WindowManager
import cn.jalroren.axchat.webrtc.SkyEngineKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The work VideoActivityKt starts beside its onCreate, and once its own media is up.
 */
internal object VideoActivityOnCreateTask {

    /** Off the main thread: the members known to the session are read into the view model. */
    suspend fun onCreateIoTask(activity: VideoActivityKt) {
        if (SkyEngineKit.Instance().currentSession == null) return
        withContext(Dispatchers.Main) { activity.memberViewModelKt.getAllUsers() }
    }

    /** The screen stays on while the call screen is shown. */
    suspend fun onCreateMainTask(activity: VideoActivityKt) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Once the local media is up, owner and members are known: the lists are read again. */
    suspend fun didCreateLocalVideoTrackTask(activity: VideoActivityKt) {
        activity.memberViewModelKt.getAllUsers()
    }
}
