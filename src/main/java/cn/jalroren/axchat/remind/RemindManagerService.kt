/*
 * Shows each incoming "REMIND" message from the IM socket as its own Compose overlay at the top of
 * the screen, one view per remindId. onStartCommand collects socket bodies, records each reminder,
 * and then calls show on the main thread. show builds a ComposeView and adds it through the
 * overlay WindowManager, using the top activity's window token. The showList map drives each
 * view's visibility animation. cancel and cancelAll hide views and detach them, and the clear
 * callbacks also drop the matching entries from remindList.
 */
package cn.jalroren.axchat.remind

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.Display
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.ui.dialog.NotificationDingDialog
import cn.jalroren.axchat.ui.dialog.NotificationDingDialog.NotificationModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import torrirex.ConversationInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The service owns the lifecycle, saved-state registry and ViewModelStore that its ComposeViews
 * need, because no activity hosts these views.
 */
@SuppressLint("NewApi")
class RemindManagerService : LifecycleService(), SavedStateRegistryOwner, ViewModelStoreOwner,
    Application.ActivityLifecycleCallbacks {

    private val imSocket: IMSocket by inject()


    /**
     * Holds the reminders currently shown, keyed by remindId; its size at show time is passed to
     * the overlay as the current count.
     */
    internal val remindList = ConcurrentHashMap<String, NotificationModel>(20)
    /**
     * Keeps one overlay view per remindId, so a second show for the same id can find and detach
     * the earlier view.
     */
    private val composeViewList = ConcurrentHashMap<String, ComposeView>()
    /**
     * This is Compose snapshot state read during composition, so writing false for an id makes
     * that overlay run its slide-out exit.
     */
    internal val showList = mutableStateMapOf<String, Boolean>()

    /**
     * One shared params object is mutated in place and then reassigned; NOT_TOUCH_MODAL and
     * NOT_FOCUSABLE let touches outside the banner and key input reach the app underneath.
     */
    private var layoutParams by mutableStateOf(WindowManager.LayoutParams().apply {
        format = PixelFormat.RGBA_8888
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = Gravity.TOP
        flags =
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    })


    /**
     * Created lazily, but performRestore in onCreate must run before anything reads
     * savedStateRegistry.
     */
    private val savedStateRegistryController by lazy(LazyThreadSafetyMode.NONE) {
        SavedStateRegistryController.create(
            this
        )
    }
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    private val internalViewModelStore by lazy {
        ViewModelStore()
    }
    override val viewModelStore: ViewModelStore
        get() = internalViewModelStore

    /**
     * A window context for TYPE_APPLICATION_OVERLAY on the default display; every addView and
     * removeView goes through the WindowManager taken from it.
     */
    private val overlayContext by lazy {
        (getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)).let {
            createDisplayContext(it).createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,null)
        }
    }
    private val windowManager by lazy { overlayContext.getSystemService(WINDOW_SERVICE) as WindowManager }

    @SuppressLint("MissingSuperCall")
    override fun onBind(intent: Intent): IBinder? {
        // Returning null means clients cannot bind, so the service only runs through start
        // commands.
        return null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Stores the new activity's decor-view token in the shared params; show replaces it with
        // the top activity's token before each addView anyway.
        layoutParams.let {
            it.token = activity.window.decorView.windowToken
            layoutParams = it
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}


    override fun onCreate() {
        super.onCreate()
        // Restores the registry with no saved state, then registers for activity callbacks so
        // onActivityCreated can update the token.
        savedStateRegistryController.performRestore(null)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Collection runs on IO inside lifecycleScope, so it is cancelled when the service's
        // lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            launch {
                imSocket.receivedQueue.collect {body->
                    if (body == null) return@collect
                    // Drops null bodies, any type other than "REMIND", bodies that cannot be
                    // parsed, and bodies with no String remindId.
                    if (body.type != "REMIND") return@collect
                    val parseNotificationModel = NotificationDingDialog.parseNotificationModel(body) ?: return@collect
                    LogServer.debug("RemindManagerService","收到催办")
                    val remindId = body.content["remindId"] as? String ?: return@collect
                    remindList[remindId] = parseNotificationModel
                    // The id is marked visible before show runs, so the composition first reads
                    // true for it.
                    showList[remindId] = true
                    delay(500)
                    // Waits 500 ms, then switches to Main, because views have to be created and
                    // added on the UI thread.
                    withContext(Dispatchers.Main){
                        show(
                            parseNotificationModel, remindList.size,
                            {
                                // A single dismissal detaches that id's view and forgets the
                                // reminder; the clear-all callback does the same for every view
                                // and reminder.
                                cancel(remindId)
                                remindList.remove(remindId)
                            },
                            {
                                cancelAll()
                                remindList.clear()
                            }
                        )
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    internal fun cancelAll() {
        // Exceptions from iterating or cancelling are caught and logged, not rethrown.
        try {
            // cancel() already removes the view from the window manager
            composeViewList.forEach{(k,_)->
                cancel(k)
            }
        } catch (throwable: Throwable) {
            LogServer.debug(RemindManagerService::class.java.name, throwable.stackTraceToString())
        }
    }

    internal fun show(
        model: NotificationModel,
        currentRemindListSize:Int,
        onClear: ()->Unit,
        onClearAll: ()->Unit
    ) {
        // setConversation runs only for conversation reminders; isGroup needs conversationType to
        // be exactly "GROUP".
        val conversation = if (model.isConversation) setConversation(model) else null
        val isGroup = model.isConversation && "GROUP" == conversation?.conversationType
        // A model with no String remindId is silently not shown.
        val remindId = model.content["remindId"] as? String ?: return
        val data = mapOf(
            "name" to model.createUserName,
            "groupName" to if (isGroup) conversation?.toName else "",
            "isConversation" to model.isConversation,
            "isGroup" to isGroup,
            "message" to model.content["text"] as String,
            "remindId" to remindId,
            "conversation" to conversation
        )
        // Fields travel through a JSONObject; conversation is converted back to a ConversationInfo
        // with toJavaObject when the overlay composes.
        val json = JSONObject(data)
        val composeView = ComposeView(this).apply {
            setViewTreeLifecycleOwner(this@RemindManagerService)
            setViewTreeSavedStateRegistryOwner(this@RemindManagerService)
            // The composition is disposed when windowManager.removeView detaches the view, so
            // cancel also ends its coroutine scope.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                val scope = rememberCoroutineScope()
                // An id missing from showList counts as hidden.
                val show = showList[remindId] ?: false
                LogServer.debug("RemindManagerService",show.toString())
                AnimatedVisibility(
                    visible = show,
                    enter = slideInVertically(tween(1000)){-it},
                    exit = slideOutVertically(tween(500)){-it},
                ) {
                    DingContent(
                        context = this@RemindManagerService,
                        name = json.getString("name") ?: "",
                        message = json.getString("message") ?: "",
                        groupName = json.getString("groupName") ?: "",
                        isConversation = json.getBooleanValue("isConversation"),
                        remindId = json.getString("remindId") ?: "",
                        isGroup = json.getBooleanValue("isGroup"),
                        conversation = json.getJSONObject("conversation")?.toJavaObject(ConversationInfo::class.java),
                        currentRemindListSize = currentRemindListSize,
                        onClear = {
                            scope.launch {
                                // Waits 500 ms in the composition's scope before calling onClear.
                                delay(500);
                                onClear()
                            }
                        },
                        onClearAll = remember(onClearAll) { { onClearAll() } }
                    )
                }
            }
        }
        try {
            (composeView.parent as? ViewGroup)?.removeView(composeView)
            LogServer.debug("RemindManagerService", Settings.canDrawOverlays(this).toString())
            // put returns any view already stored for this id; if that view is still attached it
            // is removed first, so a repeated remindId leaves only the newest overlay.
            composeViewList.put(remindId, composeView)
                ?.takeIf { it.isAttachedToWindow }
                ?.let { windowManager.removeView(it) }

            // With no top activity the method returns before addView, leaving the new view stored
            // but not shown.
            val topActivity = ActivityUtils.getTopActivity() ?: return
            layoutParams.let {
                // On API 26 and above the window is an attached dialog tied to the activity token;
                // below that, a system alert.
                it.type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                it.token = topActivity.window.decorView.windowToken
                layoutParams = it
            }

            windowManager.addView(
                composeView,
                layoutParams
            )
        } catch (t: Throwable) {
            // Any failure while attaching is only logged.
            LogServer.debug("RemindManagerService", t.stackTraceToString())
        }
    }


    private fun setConversation(notificationModel: NotificationModel): ConversationInfo {
        // Expects content["conversation"] to be a map whose toId, toName and conversationType are
        // Strings or null.
        val map = notificationModel.content["conversation"] as Map<*, *>
        val toId = map["toId"] as String?
        val toName = map["toName"] as String?
        val type = map["conversationType"] as String?
        return ConversationInfo().apply {
            conversationType = type
            this.toName = toName
            this.toId = toId
        }


    }

    fun cancel(id: String) {
        try {
            // The flag is set before removal, and the map entry is kept; a missing or detached
            // view makes removeView throw, which is logged.
            showList[id] = false
            windowManager.removeView(composeViewList[id])
        } catch (throwable: Throwable) {
            LogServer.debug(RemindManagerService::class.java.name, throwable.stackTraceToString())
        }
    }
}
