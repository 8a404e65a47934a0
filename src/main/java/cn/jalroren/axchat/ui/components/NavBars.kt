/*
 * Builds the app's navigation bar in two shapes, a horizontal row for portrait and a navigation
 * rail for landscape, and renders entries only once the nav list has loaded. Each entry is a
 * NavBarItem, which stacks BottomIcon above an optional title. BottomIcon picks a Lottie animation
 * or an async image from the icon URLs and wraps it in a badge whose count comes from the badge
 * state map. The translation, refresh and clearBadge callbacks pass unchanged into landBarItems
 * and PortBarItemContent. Separately, keyboardAsState and rememberScreenOrientation expose
 * keyboard visibility and orientation as Compose state, and screenType computes orientation from
 * window bounds once.
 */
package cn.jalroren.axchat.ui.components

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRail
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import cn.jalroren.axchat.activity.MainActivityKt.ScreenOrientation
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.NavState
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * 头像或者其他icons
 *
 * @param item 需要显示的[NavItem]
 * @param iconSize icon大小
 * @param tint 蒙层颜色
 * @param isSelected 是否已选择
 */

@Composable
fun BottomIcon(
    isPortScreen: Boolean,
    item: NavItem,
    imageLoader: ImageLoader = CoilImageLoader.imageLoader,
    iconSize: Dp,
    tint: Color,
    isSelected: Boolean,
    badgeState: MainViewModel.BottomBarBadgeState
) {
    // 根据NavItem的[isLargeIcon]确定icon大小
    val size = if (item.isLargeIcon) iconSize + 24.dp else iconSize
    // Red is used only for a nonzero count; a zero count swaps in a transparent container further
    // down.
    val badgeColor = Color.Red
    BadgedBox(
        badge = {
            when (badgeState) {
                is MainViewModel.BottomBarBadgeState.Loading -> {
                }

                is MainViewModel.BottomBarBadgeState.OnSuccess -> {
                    // 获取消息数量
                    val badgeNumber = badgeState.map[item.id] ?: 0L
                    // An item id missing from the map counts as 0, so a badge is still composed
                    // but with no visible background. All three modifier branches align to TopEnd,
                    // and only portrait adds the 8dp end padding.
                    Badge(
                        modifier = if (isPortScreen)
                            Modifier
                                .align(Alignment.TopEnd)
                                .padding(end = 8.dp)
                        else if (item.isLargeIcon) {
                            Modifier.align(Alignment.TopEnd)
                        } else {
                            Modifier
                                .align(Alignment.TopEnd)
                        },
                        containerColor = if (badgeNumber == 0L) Color.Transparent else badgeColor
                    ) { BadgeText(badgeNumber) }
                }
            }
        },

        // minWidth保证加上徽章的宽度大于等于icon的大小
        modifier = Modifier.sizeIn(minWidth = if (!isPortScreen) size + 12.dp else size, minHeight = size)
    ) {
        // Both states go through Lottie if either icon or selectedIcon has one of these
        // extensions, even when the other URL does not.
        if (item.icon.endsWith(".json") || item.icon.endsWith(".lottie") || item.icon.endsWith(".gif")
            || item.selectedIcon.endsWith(".json") || item.selectedIcon.endsWith(".lottie") || item.selectedIcon.endsWith(".gif")
        ) {
            // 使用Lottie动画
            val animationSpec = rememberLottieComposition(
                LottieCompositionSpec.Url(if (isSelected) item.selectedIcon else item.icon),
                cacheKey = if (isSelected && item.selectedIcon.isNotEmpty()) item.selectedIcon else item.icon
            )
            // One animatable is shared by both effects below and by the progress lambda, so
            // whichever effect runs last controls the frame.
            val lottieAnimatable = rememberLottieAnimatable()


            // Keyed on item, this relaunches when a NavItem that is not equal arrives, and cancels
            // any run still in progress from the previous key.
            LaunchedEffect(item) {
                animateOnItemChange(item = item, animationSpec = animationSpec, animatable = lottieAnimatable)
            }

            // 增加isSelected的过渡动画（根据isSelected判断）
            LaunchedEffect(isSelected, item.isLargeIcon) {

                // Keyed on isSelected and isLargeIcon, this runs alongside the item effect on the
                // same animatable, so a selection change restarts only this animation.
                animateOnSelectionChange(isSelected, animationSpec, item, lottieAnimatable)
            }
            // Progress is passed as a lambda, so the current frame is read while drawing instead
            // of being captured at composition.
            LottieAnimation(
                composition = animationSpec.value,
                progress = { lottieAnimatable.progress },
                modifier = Modifier.size(size),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
        } else {
            // 使用普通图标
            val animationUrl = if (isSelected) item.selectedIcon.takeIf { it.isNotBlank() } ?: item.icon else item.icon
            // 获取图片后缀名并判断是否为特定图片格式
            val shouldUseIconTransform = item.icon.endsWith(".svg") || item.icon.endsWith(".png") ||
                    item.selectedIcon.endsWith(".svg") || item.selectedIcon.endsWith(".png")

            // Sources that are neither svg nor png, such as jpg or webp, are drawn as an Image
            // with their own colours. Otherwise Icon applies tint. For example, icon "home.png"
            // with selectedIcon "home.jpg" sends both states through the tinted Icon.
            if (!shouldUseIconTransform) {
                Image(
                    painter = rememberAsyncImagePainter(
                        animationUrl,
                        imageLoader = imageLoader,
                        transform = imageStateTransform
                    ),
                    contentDescription = item.title,
                    modifier = Modifier.size(size)
                )
            } else {
                Icon(
                    painter = rememberAsyncImagePainter(
                        animationUrl,
                        imageLoader = imageLoader,
                        transform = iconStateTransform
                    ),
                    contentDescription = item.title,
                    modifier = Modifier.size(size),
                    tint = tint
                )
            }
        }
    }
}


/**
 * Renders one bar entry. textColor is the alpha applied to black for unselected titles, while a
 * selected title takes the tint colour. fontSize is a plain Int read as sp.
 */
@Composable
fun NavBarItem(
    modifier: Modifier,
    selected: Boolean,
    item: NavItem,
    fontSize: Int,
    iconSize: Dp,
    textColor: Float,
    tint: Color,
    imageLoader: ImageLoader,
    bottomBadge: MainViewModel.BottomBarBadgeState,
    isPortScreen: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // imageLoader and bottomBadge are positional after named arguments, which compiles only
        // because each sits in its declared parameter slot.
        BottomIcon(
            isPortScreen = isPortScreen,
            item = item,
            imageLoader,
            iconSize = iconSize,
            tint = tint,
            isSelected = selected,
            bottomBadge
        )

        // The title appears in portrait, or in landscape only when the item is not a large icon,
        // so large landscape items show the icon alone.
        Spacer(modifier = Modifier.height(2.dp))

        // 底部标题
        if (isPortScreen || !item.isLargeIcon) {
            Text(
                text = item.title,
                color = if (selected) tint else Color.Black.copy(alpha = textColor),
                fontSize = fontSize.sp,
            )
        }
    }
}

/**
 * Vertical variant for landscape.
 */
@Composable
fun LandBar(
    modifier: Modifier,
    bottomItem: NavState,
    bottomBadge: MainViewModel.BottomBarBadgeState,
    indication: Indication?,
    imageLoader: ImageLoader,
    translation: (oldIndex: Int, item: NavItem) -> Unit,
    refreshFragment: (index: Int, item: NavItem) -> Unit,
    clearBadge: (NavItem) -> Unit,
    currentIndex: Int
) {
    // The header is empty. While the nav state is anything other than OnSuccess, the rail is drawn
    // with no entries.
    NavigationRail(
        modifier = modifier,
        header = {}
        ) {
        if (bottomItem is NavState.OnSuccess) {
            LazyColumn(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                landBarItems(
                    items = bottomItem,
                    currentIndex = currentIndex,
                    indication = indication,
                    imageLoader = imageLoader,
                    bottomBadge = bottomBadge,
                    clearBadge = clearBadge,
                    refreshFragment = refreshFragment,
                    translation = translation
                )
            }
        }
    }

}

/**
 * Horizontal variant for portrait.
 */
@Composable
fun PortBar(
    modifier: Modifier,
    bottomItem: NavState,
    bottomBadge: MainViewModel.BottomBarBadgeState,
    indication: Indication?,
    imageLoader: ImageLoader,
    translation: (oldIndex: Int, item: NavItem) -> Unit,
    refreshFragment: (index: Int, item: NavItem) -> Unit,
    clearBadge: (NavItem) -> Unit,
    currentIndex: Int
) {
    // Unlike LandBar, nothing at all is emitted here, not even a container, until the nav state is
    // OnSuccess.
    if (bottomItem is NavState.OnSuccess) {
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {

            val items = bottomItem.list
            // The item value is ignored. PortBarItemContent returns a function that is then
            // invoked with this item scope and the index, and it looks up its own entry from the
            // full list.
            itemsIndexed(items) { index, _ ->
                PortBarItemContent(
                    items = items,
                    currentIndex = currentIndex,
                    indication = indication,
                    imageLoader = imageLoader,
                    bottomBadge = bottomBadge,
                    clearBadge = clearBadge,
                    refreshFragment = refreshFragment,
                    translation = translation,
                )(this, index)
            }
        }
    }
}


/**
 * Reports whether the soft keyboard is showing. It works by measuring how much of the root view
 * lies below the visible window frame on every global layout pass.
 */
@Composable
fun keyboardAsState(): State<UiState> {
    // The state stays Init until the first layout pass after the listener is attached.
    val isImeVisible = remember { mutableStateOf<UiState>(UiState.Init) }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height
            // For example, with a 2400px root and a visible bottom of 1500, the hidden height is
            // 900, which exceeds 240 (10%) and gives Open. A bottom of 2330 hides 70 and gives
            // Close, so a navigation bar alone does not count as a keyboard.
            val keypadHeight = screenHeight - r.bottom
            LogServer.debug("keyboardAsState", "$screenHeight $keypadHeight")
            isImeVisible.value = if (keypadHeight > screenHeight * 0.1) {
                UiState.Open
            } else {
                UiState.Close
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The listener is removed when the composable leaves, or before a new one is attached if
        // LocalView changes.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return isImeVisible
}

/**
 * Tracks orientation from the current Configuration.
 */
@Composable
fun rememberScreenOrientation() : State<ScreenOrientation> {
    // The state starts as Portrait and is corrected only inside the effect, so the first frame
    // reports Portrait even when the device is landscape.
    val state = remember {
        mutableStateOf<ScreenOrientation>(ScreenOrientation.Portrait)
    }
    val configuration = LocalConfiguration.current
    LaunchedEffect(configuration.orientation) {
        // Any value other than ORIENTATION_PORTRAIT, including undefined, maps to LandScape.
        state.value = if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT ) {
            ScreenOrientation.Portrait
        } else {
            ScreenOrientation.LandScape
        }
    }

    return state
}

/**
 * A one-off, non-composable check of the current window bounds, so it does not update on rotation
 * by itself.
 */
fun screenType(context: Context) : ScreenOrientation {
    WindowInfoTracker.getOrCreate(context)
    val adaptiveWindowMetrics = WindowMetricsCalculator.getOrCreate()
    val currentMetrics = adaptiveWindowMetrics.computeCurrentWindowMetrics(context)
    // For example, 2400x1080 gives LandScape. Equal width and height fall to Portrait, because the
    // comparison is strictly greater.
    return if (currentMetrics.bounds.width() > currentMetrics.bounds.height()) {
        ScreenOrientation.LandScape
    } else {
        ScreenOrientation.Portrait
    }
}
