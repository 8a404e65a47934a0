/*
 * Shows one ringing view for a one-to-one call over other apps for each start command, and
 * replaces any earlier view. Answering builds the call screen's intent from the start extras. Both
 * answering and refusing end with stopSelf, and onDestroy removes the view.
 */
package cn.jalroren.axchat.conference

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.WindowManager
import cn.jalroren.axchat.ui.call.CallSingleActivityKt
import cn.jalroren.axchat.ui.call.VideoInActivity
import cn.jalroren.axchat.ui.float_.SingleCallView

/**
 * The ringing bar of a one-to-one call shown over other apps: answering opens the call screen,
 * refusing ends the ringing session.
 */
class SingleCallFloatService : Service() {

    private var view: SingleCallView? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no call, so nothing is shown.
        intent ?: return START_NOT_STICKY
        val title = intent.getStringExtra("title") ?: ""
        val targetId = intent.getStringExtra("targetId")
        // A missing type defaults to "single_audio", and a missing mode defaults to 0.
        val type = intent.getStringExtra("type") ?: "single_audio"
        val mode = intent.getIntExtra("mode", 0)
        // Any earlier ringing view is destroyed before the new one is built.
        view?.destroy()
        val callView = SingleCallView(this, getSystemService(WINDOW_SERVICE) as WindowManager)
        callView.setName(title)
        callView.accept {
            val call = Intent(this, CallSingleActivityKt::class.java)
            call.putExtra("isOutGoing", false)
            call.putExtra("targetId", targetId)
            call.putExtra("type", type)
            call.putExtra("userName", title)
            // The audio flag comes from the type's suffix. The default "single_audio" gives true,
            // and "single_video" gives false.
            call.putExtra("audioOnly", type.endsWith("_audio"))
            call.putExtra("fromFloatingView", false)
            call.putExtra("mode", mode)
            // Starting an activity from a Service context needs a new task.
            call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(call)
            stopSelf()
        }
        callView.refuse {
            // The refusal carries no room id.
            VideoInActivity.refuse(null)
            stopSelf()
        }
        view = callView
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes any view still showing, whatever path ended the service.
        view?.destroy()
        view = null
    }
}
