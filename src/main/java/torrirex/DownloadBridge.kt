/*
 * Starts a download service from an activity and binds to it so the service can call back into
 * this object over AIDL. download checks for a "files" array, keeps the activity, then binds and
 * starts the service with the JSON as an extra. Once connected, serverCon registers an
 * AidlCallbackAdapter whose results reach callback through mHandler. onDestroy unbinds through the
 * same activity and connection.
 */
package torrirex

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.dream.base.http.download.DownloadService
import org.json.JSONObject

class DownloadBridge(callback: (String?) -> Unit) {
    var activity: Activity? = null
    lateinit var callback: (String?) -> Unit
    val serverCon: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            asInterface = IDownloadService.Stub.asInterface(service)
            // asInterface is lateinit and set only here, so reading it before the service connects
            // throws.
            asInterface.callback("客户端发送过来的消息", AidlCallbackAdapter(this@DownloadBridge))
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }
    var mHandler: Handler? = null

    init {
        this.callback = callback
        // The handler uses the main looper, so service results reach callback on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
    }

    lateinit var asInterface: IDownloadService

    fun download(activity1: Activity?, json: JSONObject?) {
        // Without a "files" array the method shows a toast and returns before binding or starting
        // anything.
        if (JsonUtils.getJSONArray(json, "files") == null) {
            ToastUtils.showToastOnUIThread(activity1, "操作数据不能为空！")
            return
        }
        activity = activity1
        val serviceIntent = Intent(activity1, DownloadService::class.java)
        serviceIntent.putExtra(DownloadService.DATA, json.toString())
        activity?.bindService(serviceIntent, serverCon, Context.BIND_AUTO_CREATE)
        activity?.startService(serviceIntent)
    }

    fun onDestroy() {
        // Uses the activity stored by download; if none was stored, this does nothing.
        activity?.unbindService(serverCon)
    }

}
