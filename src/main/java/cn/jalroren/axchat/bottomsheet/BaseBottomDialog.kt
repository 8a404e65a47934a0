/*
 * Hosts caller-supplied Compose content inside a Material bottom sheet dialog fragment that the
 * owning activity shows or hides through fragment transactions. Behaviour is customised through
 * assignable callback properties: lifecycle hooks, sheet state changes, back presses and EventBus
 * string events are forwarded to them. The composition copies the activity-wide keyboard state and
 * the keyboard controller into fields, so that back() can hide an open keyboard before closing.
 * The sheet's size and behaviour are set in onStart once the view is laid out, and a pinned flag
 * is exposed both as a StateFlow and as Compose State.
 */
package cn.jalroren.axchat.bottomsheet

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.DialogFragment
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.utils.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import torrirex.Screen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A height of zero or less makes the sheet open fully expanded; a positive height is passed
 * through px and used as the peek height.
 */
class BaseBottomDialog(
    private val activity: BaseActivity,
    private val height: Int = 0,
    private val isPinnedToTop: Boolean = false,
) : BottomSheetDialogFragment(), Screen {
    /**
     * Must be assigned before the sheet composes, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: @Composable (BaseActivity) -> Unit
    private var composeView: ComposeView? = null

    @SuppressLint("GestureBackNavigation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The ComposeView is built once and reused while the fragment lives; onDestroy clears it,
        // so the next onCreateView builds a fresh composition.
        if (null == composeView) {
            composeView = ComposeView(activity).apply {
                setContent {
                    val keyBoardState by BaseActivity.currentKeyBoardState.collectAsState(initial = UiState.Init)
                    val inputManager = LocalSoftwareKeyboardController.current
                    // The keyboard controller exists only inside composition, so it is stored in a
                    // field for back() to use.
                    LaunchedEffect(inputManager) {
                        softwareKeyboardController = inputManager
                    }
                    // Each change of the shared keyboard flow is copied into keyboardState, which
                    // decides whether back() hides the keyboard or closes.
                    LaunchedEffect(keyBoardState) {
                        LogServer.debug("BaseBottomDialog", keyBoardState.toString())
                        this@BaseBottomDialog.keyboardState = keyBoardState
                    }
                    content(activity)
                    // Keyed on activity, so back handling is registered once per composition and
                    // undone when the composition leaves.
                    DisposableEffect(activity) {
                        // On API 33 and above the callback goes to the dialog's back dispatcher at
                        // overlay priority; older versions intercept KEYCODE_BACK on ACTION_DOWN
                        // only, and returning true consumes the key so the dialog's own back
                        // handling does not run.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val callback = OnBackInvokedCallback { onBackPressed(this@BaseBottomDialog) }
                            dialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                                callback
                            )

                            onDispose {
                                dialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(
                                    callback
                                )
                            }
                        } else {
                            dialog?.setOnKeyListener { _, keyCode, event ->
                                if (keyCode === KeyEvent.KEYCODE_BACK && event.action === KeyEvent.ACTION_DOWN) {
                                    onBackPressed(this@BaseBottomDialog)
                                    true
                                } else {
                                    false
                                }
                            }

                            // Nothing to undo here; the key listener stays on the dialog.
                            onDispose { }
                        }
                    }
                }
            }
        }
        return composeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_dialog_fragment)
        onBindEventBus?.invoke(this)
        view?.post {
            behavior?.addBottomSheetCallback(stateCallback)
            behavior?.apply {
                isDraggable = true
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
                isFitToContents = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached view so a later onCreateView does not reuse a composition tied to this
        // destroyed instance.
        composeView = null
        behavior?.removeBottomSheetCallback(stateCallback)
        onUnbindEventBus?.invoke(this)
    }


    /**
     * Called with this dialog in onCreate and onDestroy so the caller can register and unregister
     * it with EventBus; event() only receives posts in between.
     */
    var onBindEventBus: ((BaseBottomDialog) -> Unit)? = null
    var onUnbindEventBus: ((BaseBottomDialog) -> Unit)? = null

    /**
     * Assigned in onStart from the sheet container once it has been laid out.
     */
    var behavior: BottomSheetBehavior<View>? = null
    private var softwareKeyboardController: SoftwareKeyboardController? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose()
    }

    /**
     * Holds the peek height in pixels, or stays 0 when no positive height was given.
     */
    var mHeight = 0
    override fun onStart() {
        super.onStart()
        onShow()
        // The pinned flag is reset to the constructor value each time the fragment starts.
        changePinnedState(isPinnedToTop)
        // Deferred until after layout so the parent container and design_bottom_sheet exist.
        view?.post {
            val parent = view?.parent as View
            // A transparent container lets the Compose content's own background and shape show.
            parent.findViewById<FrameLayout>(com.dream.dj.R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
            val params = parent.layoutParams
                ?: ViewGroup.LayoutParams(
                    0,
                    0
                )
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            behavior = BottomSheetBehavior.from(parent)
            if (behavior != null) {
                behavior!!.addBottomSheetCallback(stateCallback)
                // For example, height 300 sets peekHeight and mHeight to 300.px, while height 0
                // skips the peek and forces STATE_EXPANDED.
                if (height > 0) {
                    behavior!!.peekHeight = height.px
                    mHeight = this@BaseBottomDialog.height.px
                } else {
                    behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // The params are re-applied so the width and height changes take effect.
            parent.layoutParams = params
        }
    }


    var onShow: () -> Unit = {}
    var onClose: () -> Unit = {}
    var onState: (BaseBottomDialog, Int) -> Unit = { _, _ -> }
    /**
     * By default back closes the sheet; a replacement receives the dialog so it can still call
     * back() or close().
     */
    var onBackPressed: (BaseBottomDialog) -> Unit = { it.close() }
    var onGetView: () -> View? = { null }
    var onEventBus: (Any) -> Unit = {}
    /**
     * Forwards every sheet state change to onState; slide offsets are ignored.
     */
    private val stateCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onState.invoke(this@BaseBottomDialog, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private val _isPinned = MutableStateFlow(false)


    /**
     * 是否停靠在顶部
     */
    val isPinned: StateFlow<Boolean> = _isPinned.asStateFlow()
    /**
     * Only readable inside composition, where it recomposes on each change of isPinned.
     */
    val pinnedState: State<Boolean> @Composable get() = isPinned.collectAsState()

    /**
     * Backed by Compose state, so writes made from LaunchedEffect are visible to back().
     */
    private var keyboardState: UiState by mutableStateOf(UiState.Init)

    /**
     * 修改是否停靠在顶部状态时调用
     */
    fun changePinnedState(boolean: Boolean) {
        _isPinned.value = boolean
    }

    /**
     * While the keyboard is open, the first back only hides it; the next back closes the sheet.
     */
    override fun back() {
        //在输入模式下
        if (keyboardState is UiState.Open) {
            softwareKeyboardController?.hide()
        } else {
            close()
        }
    }

    /**
     * Dismisses first, then runs the onClose hook.
     */
    override fun close() {
        dismiss()
        onClose()
    }

    /**
     * Delivered on the main thread for any posted String while this dialog is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(params: String) {
        onEventBus(params)
    }

    /**
     * Adds the fragment without a tag if it is not added yet, then hides it when visible or shows
     * it otherwise, so repeated calls toggle visibility; committing allowing state loss lets this
     * run after state has been saved.
     */
    override fun show() {
        activity.runOnUiThread {
            activity.apply {
                val ft = supportFragmentManager.beginTransaction()
                if (!this@BaseBottomDialog.isAdded) ft.add(this@BaseBottomDialog, null)
                when {
                    isVisible -> ft.hide(this@BaseBottomDialog)
                    else -> ft.show(this@BaseBottomDialog)
                }
                ft.commitAllowingStateLoss()
            }
        }
    }
}
