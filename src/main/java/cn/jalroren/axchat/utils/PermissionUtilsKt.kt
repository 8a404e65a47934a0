/*
 * Shows a permission explanation overlay and runs Android runtime permission requests from one
 * shared object. It also has helpers for notification and settings screens and for waking the
 * screen. Each request* function picks the permission list for its feature and calls
 * permissionDialog. On the main thread, permissionDialog either calls onAgree at once when
 * everything is already granted or calls permissionTip. permissionTip adds a ComposeView straight
 * to the activity's WindowManager, and that view's composition calls requestPermissionAsState,
 * whose ConsentState drives the PermissionTip composable. The tip view, its window manager and the
 * running job live in the object's fields, so each new tip replaces the last one in composeView.
 */
package cn.jalroren.axchat.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import cn.jalroren.axchat.R
import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

object PermissionUtilsKt {

    /**
     * Holds the tip view of the latest permissionTip call and is replaced on each call; because it
     * is lateinit, reading it before the first tip throws UninitializedPropertyAccessException.
     */
    internal lateinit var composeView: ComposeView

    // The permission request that is currently running, if any
    internal var requestingJob: Job? = null
    /**
     * Taken from the activity in permissionTip; the tip's finish path removes its view through it,
     * so it always refers to the window of the most recent tip.
     */
    internal var windowManager: WindowManager? = null
    /**
     * Coroutines start on the IO dispatcher here; permissionDialog switches to Dispatchers.Main
     * because view and Compose work must run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Keeps only permissions that are currently denied and for which the system says a rationale
     * should be shown, logging both flags for each one; e.g. [CAMERA denied with rationale,
     * RECORD_AUDIO granted] gives [CAMERA]. Denied permissions without the rationale flag are
     * dropped too, so an empty result does not mean everything is granted.
     */
    private fun List<String>.filterRationale(context: Activity): List<String> {
        return map {
            val checkSelfPermission =
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
            val shouldShowRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(context, it)
            LogServer.debug(
                "requestPermissionAsState",
                "$it ==>checkSelfPermission: $checkSelfPermission shouldShowRequestPermissionRationale: $shouldShowRequestPermissionRationale"
            )
            if (checkSelfPermission && shouldShowRequestPermissionRationale) {
                it
            } else {
                null
            }
        }.filterNotNull()
    }

    private fun String.needRequestPermission(context: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, this)
    }

    /**
     * Both this function and the extension below would compile to notHavePermission(String,
     * Context), so this one gets a different JVM name to avoid the signature clash.
     */
    @JvmName("notHavePermissionOf")
    internal fun notHavePermission(permission: String, context: Context) = permission.notHavePermission(context)

    /**
     * True only when the permission is PERMISSION_DENIED for this context; used for the grant
     * short-circuit and for reading request results.
     */
    internal fun String.notHavePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            this
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Entry point for every request* helper. With autoTest false, a non-empty list whose
     * permissions are all granted calls onAgree without showing anything; an empty list or
     * autoTest true always goes on to the tip. autoTest reaches permissionTip as
     * isSoleRightPermission.
     */
    fun permissionDialog(
        context: Context,
        title: String,
        message: String,
        autoTest: Boolean = false,
        permissions: List<String>,
        onAgree: () -> Unit,
        onRefuse: () -> Unit,
    ) {
        // The launch only schedules the work, so callers return at once and onAgree or onRefuse
        // run later on the main thread.
        scope.launch(Dispatchers.Main) {
            // Cancels whatever job is stored from an earlier request and waits for it to finish
            // before this request goes on.
            requestingJob?.cancelAndJoin()
            requestingJob = null
            // Example: [CAMERA, RECORD_AUDIO] both granted calls onAgree here and shows nothing;
            // with CAMERA denied the tip is shown.
            if (!autoTest && permissions.isNotEmpty() && permissions.none { it.notHavePermission(context) }) {
                onAgree()
                return@launch
            }
            // onAgree becomes the tip's finish step and onRefuse its cancel step; afterPermission
            // clears requestingJob when the finish path runs.
            permissionTip(
                context,
                title,
                message,
                permissions,
                autoTest,
                onFinish = onAgree,
                onCancel = onRefuse,
                afterPermission = { requestingJob = null },
            )
        }
    }

    @Synchronized
    private fun permissionTip(
        activity: Context,
        title: String,
        help: String,
        permission: List<String>,
        isSoleRightPermission: Boolean = false,
        onFinish: () -> Unit,
        onCancel: () -> Unit = {},
        afterPermission: () -> Unit,
    ) {
        LogServer.debug("permissionTip", permission.joinToString(","))
        if (activity !is ComponentActivity) return
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Declared before the view exists because the cancel lambda below must capture it; it is
        // assigned in also{} when the view is created, before the tip can call that lambda.
        lateinit var tipView: ComposeView
        // Finish path: removes the overlay, clears the job through afterPermission and then calls
        // onFinish, in that order. runCatching swallows a failed removal, such as a view that is
        // already gone.
        val cancel: suspend () -> Unit = {
            runCatching { windowManager?.removeView(tipView) }
            afterPermission()
            onFinish()
        }
        composeView = ComposeView(activity).also { tipView = it }.apply {
            // A ComposeView added straight to WindowManager has no parent in the activity's view
            // tree, so the lifecycle and saved-state owners must be set by hand or composition
            // fails when the view attaches.
            setViewTreeLifecycleOwner(activity)
            setViewTreeSavedStateRegistryOwner(activity)
            // Removing the view from the window disposes its composition, so the finish path also
            // tears down the tip's Compose state.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // The permission request starts from the tip's own composition, so the system
                // dialog only appears once the tip view is attached.
                val consent by requestPermissionAsState(activity, permission)
                PermissionTip(
                    title,
                    help,
                    consent,
                    isSoleRightPermission,
                    cancel,
                    onCancel,
                )
            }
        }

        // Centred, full width and wrapped height; the attached-dialog type places the window
        // relative to the activity's window.
        val params = WindowManager.LayoutParams()
        params.gravity = Gravity.CENTER
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        // The tip neither takes focus nor touches, and keeps the screen on
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        params.format = PixelFormat.RGBA_8888

        try {
            composeView.layoutParams = params
            // A view that already has a parent cannot be added to a window, so it is detached
            // first. Any failure while adding is only logged, and then no tip appears and no
            // callback runs.
            val viewParent = composeView.parent
            if (viewParent is ViewGroup) {
                viewParent.removeView(composeView)
            }
            windowManager?.addView(composeView, params)
        } catch (e: Throwable) {
            LogServer.debug("permissionTip", e.stackTraceToString())
        }
    }

    /**
     * Returns a state that starts at Init and is set to OnAgree or OnRefuse by the grant check or
     * by the request result.
     */
    @Composable
    internal fun requestPermissionAsState(
        activity: ComponentActivity,
        permissions: List<String>
    ): State<ConsentState> {
        val consent = remember { mutableStateOf<ConsentState>(ConsentState.Init) }

        // rememberUpdatedState gives the one-shot effect below the latest list even if the
        // composable is recomposed with a new one.
        val memoCallback by rememberUpdatedState(newValue = permissions)
        // The result map's keys are rechecked against the live grant state instead of reading its
        // Boolean values. An empty map counts as agreed, because none over no keys is true.
        val activityResult = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            consent.value = if (result.keys.none { it.notHavePermission(activity) }) {
                ConsentState.OnAgree
            } else {
                ConsentState.OnRefuse
            }
        }

        // Keyed on Unit, so the check and the request run once per composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            val rationale = memoCallback.filterRationale(activity)
            // A rationale entry always means a denied permission, so this branch is taken only
            // when every permission is granted. Example: [] gives OnAgree at once with no system
            // dialog; [CAMERA granted, RECORD_AUDIO denied] launches the request for both.
            if (rationale.isEmpty() && memoCallback.none { it.notHavePermission(activity) }) {
                consent.value = ConsentState.OnAgree
            } else {
                activityResult.launch(memoCallback.toTypedArray())
            }
        }
        return consent
    }

    /**
     * On O and later, reports whether the user has enabled notifications for the app; on older
     * versions it always returns true.
     */
    fun Context.checkPostNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val noticeStatus = notificationManager.areNotificationsEnabled()
            noticeStatus
        } else true
    }

    /**
     * From O on, uses the app notification settings action with the package extra; below O the
     * intent gets only the extras and no action. The uid extra is added on every version.
     */
    fun Context.openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            intent.putExtra("app_package", packageName)
        }
        intent.putExtra("app_uid", applicationInfo.uid)

        startActivity(intent)
    }

    /**
     * Opens the system details page for this app, addressed through a package: URI built from
     * packageName.
     */
    fun Context.openAppPermissionSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * As in the other request* helpers, the lock covers only the call to permissionDialog, which
     * returns as soon as its coroutine is launched; the tip and the callbacks run afterwards on
     * the main thread.
     */
    @Synchronized
    fun requestAudioPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        permissionDialog(
            context,
            title,
            message,
            permissions = listOf(Manifest.permission.RECORD_AUDIO),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestBlePermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        // From S on, asks for the three Bluetooth runtime permissions. On older versions it asks
        // only for BLUETOOTH, which is granted at install when declared in the manifest, so
        // permissionDialog's short-circuit then calls onAgree directly.
        permissionDialog(
            context,
            title,
            message,
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) else listOf(
                Manifest.permission.BLUETOOTH
            ),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestCalendarPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        // Read and write are requested together, so the short-circuit needs both granted before
        // onAgree runs without a tip.
        val permissions: MutableList<String> = ArrayList()
        permissions.addAll(
            listOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
            )
        )

        permissionDialog(
            context,
            title,
            message,
            permissions = permissions,
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestCameraAndAudioPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        permissionDialog(
            context,
            title,
            message,
            permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestCameraPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        permissionDialog(
            context,
            title,
            message,
            permissions = listOf(Manifest.permission.CAMERA),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestFilePermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        val permissions = ArrayList<String>()

        // When checkBuildSDKUpToT() is true, the granular image, video and audio permissions are
        // requested; otherwise the legacy read and write storage permissions.
        permissions.addAll(
            if (checkBuildSDKUpToT())
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                )
            else
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
        )

        permissionDialog(
            context,
            title,
            message,
            permissions = permissions,
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun Context.requestFloatWindowPermission(onAgree: () -> Unit, onRefuse: () -> Unit) {
        // If overlay permission is already held, onAgree runs at once. Otherwise autoTest with an
        // empty list forces the tip, and requestPermissionAsState reports OnAgree straight away.
        // When the tip's finish path runs, the wrapped onAgree starts the overlay settings screen
        // and calls the caller's onAgree right after starting it, before the user has acted there.
        if (!hasOverlayPermission()) {
            permissionDialog(
                this,
                getString(R.string.floating_window_permission_request),
                getString(R.string.app_need_floating_window_permission),
                autoTest = true,
                permissions = listOf(),
                onAgree = {
                    getOverlayPermissionIntent { startActivity(it) }
                    onAgree()
                },
                onRefuse = onRefuse
            )
        } else onAgree()
    }

    @Synchronized
    fun requestImageAndVideoPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        val permissions = ArrayList<String>()
        // Same version split as requestFilePermission, but without the audio permission.
        permissions.addAll(
            if (checkBuildSDKUpToT())
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            else
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
        )
        permissionDialog(
            context,
            title,
            message,
            permissions = permissions,
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestLocationPermission(
        context: Context, permissions: List<String> = listOf(),
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        // An empty permissions argument falls back to the three location permissions below; a
        // non-empty one is used as given.
        permissionDialog(
            context,
            title,
            message,
            permissions = permissions.ifEmpty {
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                )
            },
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestNotificationPermission(
        context: Context,
        title: String,
        message: String,
        autoTest: Boolean = false,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        // From TIRAMISU on, POST_NOTIFICATIONS is a runtime permission and goes through the
        // dialog, where autoTest is not passed on. Below that, only the enabled flag is read:
        // enabled calls onAgree, disabled calls onRefuse only when autoTest is true, and otherwise
        // neither callback runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionDialog(
                context,
                title,
                message,
                permissions = mutableListOf(
                    Manifest.permission.POST_NOTIFICATIONS
                ),
                onAgree = onAgree,
                onRefuse = onRefuse
            )
        } else {
            if (context.checkPostNotificationPermission()) {
                onAgree()
            } else if (autoTest) {
                onRefuse()
            }
        }
    }

    @Synchronized
    fun requestOpenBrowserPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        // No runtime permission is involved. autoTest true with an empty list skips the
        // short-circuit, so the tip is always shown and its consent state becomes OnAgree at once.
        permissionDialog(
            context,
            title,
            message,
            autoTest = true,
            permissions = listOf(),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestSmsPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        permissionDialog(
            context,
            title,
            message,
            permissions = listOf(Manifest.permission.SEND_SMS),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @Synchronized
    fun requestStartCallPermission(
        context: Context,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        permissionDialog(
            context,
            title,
            message,
            permissions = listOf(Manifest.permission.CALL_PHONE),
            onAgree = onAgree,
            onRefuse = onRefuse
        )
    }

    @SuppressLint("InvalidWakeLockTag")
    @Synchronized
    fun Context.turnScreenOn() {
        // An activity turns the screen on for its own window, through setTurnScreenOn from O_MR1
        // and the window flag before that; no wake lock is taken in that case.
        if (this is Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setTurnScreenOn(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }
            return
        }
        // Other contexts use a bright wake lock that also wakes the device when acquired.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "voip"
        )
        // The timeout is 60 * 1000 ms = 60 s, so the system lets the lock go after a minute at the
        // latest even if nothing releases it.
        wakeLock.acquire(60 * 1000L)
        // The coroutine on scope releases the lock if it is still held. The isHeld check avoids
        // releasing a lock the timeout has already dropped, which would throw.
        scope.launch {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }
}
