package cn.jalroren.axchat.base

import android.app.Application
import android.content.Intent
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import torrirex.AppContext

/**
 * The app's Application: it keeps itself as the running instance, then runs the subclass's set-up
 * in three steps: init and onSyncInit at once on the main thread, onAsyncInit in the background,
 * and onIdle when the main thread first has nothing else to do. It is a CoroutineScope that lives
 * as long as the process.
 */
abstract class BaseApplication : Application(), CoroutineScope by MainScope() {

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
            private set

        /** Opens the start screen as the only screen and ends this process. */
        @JvmStatic
        fun restartApp() {
            val app = instance
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            app.startActivity(intent)
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.app = this
        init()
        onSyncInit()
        launch(Dispatchers.IO) { onAsyncInit() }
        Looper.myQueue().addIdleHandler {
            onIdle()
            false
        }
    }

    /** Set-up that the first screen needs. */
    protected abstract fun init()

    /** Set-up that may wait, run in the background. */
    protected abstract suspend fun onAsyncInit()

    /** Set-up that must be done on the main thread before the first screen. */
    protected abstract fun onSyncInit()

    /** Work for when the main thread is first idle. */
    protected abstract fun onIdle()
}
