/*
 * Shows one meeting-invitation view over other apps for each start command. A new start destroys
 * any view still showing before it builds the next one. Accepting by voice, accepting by video,
 * and refusing each act first and then call stopSelf, and onDestroy then removes the view.
 * START_NOT_STICKY means the system does not restart the service after it is killed.
 */
package cn.jalroren.axchat.conference

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.WindowManager
import cn.jalroren.axchat.ui.call.VideoActivityKt
import cn.jalroren.axchat.ui.call.VideoInActivity
import cn.jalroren.axchat.ui.float_.MultiCallView

/**
 * The invitation bar of a meeting shown over other apps: join by voice or video, or refuse.
 */
class MultiCallFloatService : Service() {

    private var view: MultiCallView? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no invitation, so nothing is shown.
        intent ?: return START_NOT_STICKY
        val room = intent.getStringExtra("conferenceId")
        // A missing type defaults to "multi_video", and a missing mode defaults to 0.
        val type = intent.getStringExtra("type") ?: "multi_video"
        val mode = intent.getIntExtra("mode", 0)
        val title = intent.getStringExtra("title") ?: ""
        // Any previous invitation view is removed first, so only one shows at a time.
        view?.destroy()
        val callView = MultiCallView(this, getSystemService(WINDOW_SERVICE) as WindowManager)
        callView.setName(title)
        callView.accept {
            // The voice and video calls differ only in the ninth argument (false here, true
            // below). mode == 1 also becomes a boolean flag.
            VideoActivityKt.openActivity(this, room, title, type, mode == 1, null, false, true, false, mode)
            stopSelf()
        }
        callView.acceptVideo {
            VideoActivityKt.openActivity(this, room, title, type, mode == 1, null, false, true, true, mode)
            stopSelf()
        }
        callView.refuse {
            // The room may be null if the intent lacked conferenceId.
            VideoInActivity.refuse(room)
            stopSelf()
        }
        view = callView
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the view left showing by any exit path, including stopSelf.
        view?.destroy()
        view = null
    }
}
