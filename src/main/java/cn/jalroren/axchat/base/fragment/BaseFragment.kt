/*
 * Provides a base fragment that gives subclasses shared dependencies, an optional watermark
 * overlay and a login callback. onCreate builds boxView and starts watching loginState on the
 * fragment's lifecycle scope; each success state is passed to onGetUserInfo on the main thread,
 * and subclasses override that hook. onViewCreated reads currentNavItem.showWaterMark once, so a
 * subclass must set currentNavItem before then for the overlay to appear.
 */
package cn.jalroren.axchat.base.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.components.remember.initWaterMark
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.LoginClientKt.loginState
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

open class BaseFragment : Fragment() {

    open val imSocket: IMSocket by inject()

    /**
     * Both view models are scoped to the host activity, so sibling fragments in that activity get
     * the same instances.
     */
    open val mainViewModel: MainViewModel by activityViewModel()

    open val messageViewModel: MessageViewModel by activityViewModel()

    lateinit var boxView: FrameLayout

    /**
     * Backed by Compose state, so composables that read this property recompose when it changes.
     */
    open var isNotify by mutableStateOf(false)

    open var id: String? = null

    open var currentNavItem by mutableStateOf(NavItem())

    open val onRefresh: () -> Unit = {}

    open var onKeyBoardState: (UiState) -> Unit = {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        boxView = FrameLayout(requireContext())
        // The login watcher uses the fragment's lifecycleScope, not the view's, so it keeps
        // running while the view is destroyed and only stops when the fragment is destroyed.
        validateLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked once per view creation, so changing currentNavItem afterwards does not add or
        // remove the overlay.
        if (currentNavItem.showWaterMark){
            showWaterMark(view)
        }
    }

    // Adds a full-size watermark image over the root view for every config emission
    private fun showWaterMark(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.config.collect{
                val bitmap = initWaterMark(requireContext(), it)
                LogServer.debug("showWaterMark", "bitmap:${bitmap == null}")
                val imageViews = ImageView(requireContext())
                imageViews.setImageBitmap(bitmap?.asAndroidBitmap())
                imageViews.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                imageViews.setBackgroundColor(Color.TRANSPARENT)
                // The int overload of setFocusable exists only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imageViews.setFocusable(View.NOT_FOCUSABLE)
                }
                imageViews.setScaleType(ImageView.ScaleType.CENTER_CROP)

                // Any exception thrown by addView is caught and discarded by runCatching.
                withContext(Dispatchers.Main){
                    runCatching {
                        (view as? ViewGroup)?.addView(imageViews)
                    }
                }
            }
        }
    }

    private fun validateLogin() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The child coroutine inherits Dispatchers.IO, so collection runs off the main thread
            // and each callback is switched to Main.
            launch {
                loginState.collect { state ->
                    if (state is LoginState2.LoginStateOnSuccess ){
                        withContext(Dispatchers.Main){
                            onGetUserInfo(state.userInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing by default; it runs on the main thread once for every success state that
     * loginState emits.
     */
    open fun onGetUserInfo(userInfo: UserInfo){

    }

}
