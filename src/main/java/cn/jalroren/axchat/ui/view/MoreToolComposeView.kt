/*
 * Overlays a full-screen Compose tools panel on the activity's content view and sends taps on its
 * tool icons to chat, scan, friend or web destinations. showComposeView builds a ComposeView, adds
 * it to the content root and renders MoreToolScreen. MoreToolScreen lays out one ItemButton per
 * tool once the list has loaded, and each icon click goes through processInvokeId. composeView and
 * the observable composeViewShown flag are shared state: showComposeView hides any earlier panel
 * before adding a new one, and the back handler is enabled only while the flag is true.
 */
package cn.jalroren.axchat.ui.view

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.message.QrcodeActivity
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.data.MoreToolItem
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.MoreToolsUtils
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MapLoadState
import cn.jalroren.axchat.viewmodel.ToolListState
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import com.alibaba.fastjson.JSONObject
import torrirex.primaryColor
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo

/**
 * Holds the activity whose content root receives the panel and the view model whose badge state
 * flow is collected inside the panel.
 */
class MoreToolComposeView(
    private val activity: BaseActivity,
    private val mainViewModel: MainViewModel
) {

    /**
     * compose视图
     */
    private var composeView: ComposeView? = null

    /**
     * 是否显示中
     */
    private var composeViewShown by mutableStateOf(false)

    /**
     * 隐藏视图
     */
    fun hideComposeView() {
        // The panel is added to this same content root by showComposeView, so removing it here
        // detaches it.
        val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // The flag guard makes repeated calls harmless: while it is false nothing is removed, even
        // if composeView is non-null.
        if (composeViewShown) {
            composeView?.let {
                rootView.removeView(it)
                composeView = null
                // Clearing this observable flag also disables the BackHandler registered in
                // showComposeView.
                composeViewShown = false
            }
        }
    }

    /**
     * 处理各种跳转
     */
    fun processInvokeId(item: MoreToolItem<*>, callback: () -> Unit) {
        // The callback runs before any checks, so the panel closes even when the item's id or url
        // is not a String. For example, id "scan" with a null url closes the panel, returns on the
        // next line and never opens the scanner.
        callback()
        // Both url and id must be Strings, and any other value ends the call without an action.
        val url = (item.url as? String) ?: return
        val invokeId = (item.id as? String) ?: return
        val name = item.name

        // The three known ids take fixed actions whatever their url is; any other id falls through
        // to url matching.
        when (invokeId) {

            /**
             * 新建聊天
             */
            "newChat" -> {
                // Opens group creation with the current user as the only preselected member. The
                // user is passed both as a JSON object of id, name and avatar and as a one-element
                // id list.
                MoreToolsUtils.openCreateGroup(
                    activity,
                    listOf(
                        JSONObject().apply {
                            put("userId", UserConstants.USER_INFO?.id)
                            put("userName", UserConstants.USER_INFO?.name)
                            put("userAvatar", UserConstants.USER_INFO?.avatar)
                        }
                    ),
                    listOf(
                        UserConstants.USER_INFO.id
                    )
                )
            }
            /**
             * 扫一扫
             */
            "scan" -> {
                // The hook is installed before the scanner opens so the scan result reaches it,
                // and each "scan" tap replaces any earlier hook.
                activity.onQrScanSuccess = { qrcodeId ->
                    LoginClientKt.scanQrcode<JSONObject>(qrcodeId) {
                        // When the server answers, its response fields go to QrcodeActivity along
                        // with the scanned id. A null response gives null extras.
                        Intent().apply {
                            putExtra("qrcodeId", qrcodeId)
                            putExtra("equipmentModel", it?.getString("equipmentModel"))
                            putExtra("systemVersion", it?.getString("systemVersion"))
                            putExtra("loginAddress", it?.getString("ip"))
                            setClass(activity, QrcodeActivity::class.java)
                            activity.startActivity(this)
                        }
                    }
                }
                MoreToolsUtils.qrScan(activity)
            }
            "addFriend" -> {
                // Navigates to the add-friend screen with empty navigation params.
                ImNavigation.navigateTo(NavigatorScreen.AddFriendScreen.path, activity, imNavParams {})
            }
            else -> {
                when {
                    """^http[s]{0,1}://""".toRegex().containsMatchIn(url) -> {
                        // 网络
                        MoreToolsUtils.openWebView(activity, url, name, false)
                    }

                    """^${ImConstants.mobileStaticServer}""".toRegex().containsMatchIn(url) || """^/external/""".toRegex().containsMatchIn(
                        url
                    ) -> {
                        // Only the url is passed here, with no title or flag.
                        MoreToolsUtils.openWebView(activity, url)
                    }
                }
            }
        }
    }

    /**
     * Draws one tool as an icon with its name centred below it. Only the icon is clickable, and a
     * tap runs processInvokeId with onBack.
     */
    @Composable
    fun ItemButton(
        item: MoreToolItem<*>,
        moreToolBadgeState: MapLoadState,
        onBack: () -> Unit
    ) {
        // The loader gets an SVG decoder so SVG icon sources can render. It is remembered, so it
        // is built once per item rather than on every recomposition.
        val imageLoader = remember {
            coil.ImageLoader.Builder(activity).components {
                add(SvgDecoder.Factory())
            }.build()
        }

        // The radius multiplies density by 80 and then reads the result as dp. On a density-3
        // screen this gives 240.dp.
        val indication = ripple(
            bounded = true,
            radius = (LocalDensity.current.density * 80).dp,
            color = primaryColor
        )
        // The click modifier and the ripple share this remembered source.
        val interactionSource = remember { MutableInteractionSource() }

        // The 120dp minimum width keeps short names from shrinking the cell.
        ConstraintLayout(modifier = Modifier.sizeIn(minWidth = 120.dp)) {
            val (icon, title) = createRefs()
            AsyncImage(
                model = item.icon,
                contentDescription = item.name,
                imageLoader = imageLoader,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = { processInvokeId(item, onBack) }
                    )
                    .constrainAs(icon) {
                        // Pins the icon to the top and centres it horizontally.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
            // A null name shows as empty text.
            Text(
                text = item.name ?: "",
                modifier = Modifier.constrainAs(title) {
                    // The title sits directly under the icon and is centred the same way.
                    top.linkTo(icon.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
        }
    }

    /**
     * 显示更多工具屏幕
     *
     * @param moreToolState 更多工具状态
     */
    @Composable
    fun MoreToolScreen(
        moreToolState: ToolListState,
        moreToolBadgeState: MapLoadState,
        onBack: () -> Unit
    ) {

        // The flag starts true and the effect below flips it to false, so the list is drawn from
        // the recomposition after the first frame.
        val appIsInitialized = remember {
            mutableStateOf(true)
        }

        // Two colours are used: one fills the Scaffold container and the other the content column.
        val bgColor = colorResource(id = R.color.common_bg_color)
        val bgColorTheme = colorResource(id = R.color.common_bg)

        // The Unit key runs this effect once each time the screen enters composition.
        LaunchedEffect(Unit) {
            appIsInitialized.value = false
        }

        // Insets are limited to the status bars, so innerPadding carries the status bar height.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = bgColor,
            contentWindowInsets = WindowInsets.statusBars,
            content = { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(bgColorTheme)
                ) {
                    // Loading and error states leave the column empty, and loaded items stack
                    // vertically.
                    if (!appIsInitialized.value && moreToolState is ToolListState.ToolListSuccess) {
                        moreToolState.list.forEach { item ->
                            ItemButton(item, moreToolBadgeState, onBack)
                        }
                    }
                }
            }
        )

    }

    /**
     * 显示工具视图
     *
     * @param moreToolState 更多工具状态
     * @param paddingValues 填充值
     */
    fun showComposeView(
        moreToolState: ToolListState,
        paddingValues: PaddingValues
    ) {
        // Logs the padding the panel will apply.
        LogServer.debug("MoreToolComposeView", paddingValues.toString())
        val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Must come before the flag is set to true, because hideComposeView only removes a view
        // while the flag is true.
        hideComposeView()
        // The flag is set before the content, so the BackHandler is enabled from the panel's first
        // frame.
        composeViewShown = true
        composeView = ComposeView(activity).apply {
            // Removing the view from its window disposes its composition, so hideComposeView also
            // releases it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
        composeView?.setContent {
            // Badge state is collected from the view model and recomposes on change, while
            // moreToolState stays the value passed to this call.
            val moreToolBadgeState by mainViewModel.moreToolBadgeState.collectAsState()

            MaterialTheme(colorScheme = lightColorScheme()) {
                // Content
                Box {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(
                                top = paddingValues.calculateTopPadding()
                            )
                    ) {
                        MoreToolScreen(moreToolState, moreToolBadgeState) { hideComposeView() }
                    }
                }
            }
            // While the panel is shown, a back press hides the panel instead of reaching the
            // activity.
            BackHandler(
                enabled = composeViewShown,
                onBack = { hideComposeView() },
            )
        }
        val parent = composeView?.parent as ViewGroup?
        parent?.removeAllViews()
        // Added last to the content root, so it draws above the existing content.
        rootView.addView(composeView!!)
    }
}
