/*
 * Lays out the main screen's fragment container and tab bar, and supplies the pieces the bar items
 * use: badge text, painter transforms and the tab animations. MainBottomBar keeps the selected
 * index and passes three callbacks down to the portrait bar or the landscape rail. onSelect moves
 * the selection and asks the view model to switch tabs, onRefresh reloads the current tab when it
 * is tapped again, and clearBadge drops a tab's badge count. The animation helpers await a Lottie
 * composition, then either jump to the item's start frame or play its range.
 */
package cn.jalroren.axchat.ui.components

import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.activity.ContainerViewFactory
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.NavState
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

/**
 * The main screen: the fragment container (id main_fragment) with the tab bar below it in
 * portrait, or beside it in landscape. The bar hides while the keyboard is open or the activity
 * hides it.
 */
@Composable
fun MainBottomBar(
    clazzUtil: FragmentLoader,
    activity: MainActivityKt,
    keyboardStatus: UiState,
    screenOrientation: MainActivityKt.ScreenOrientation,
    translation: () -> Unit,
    refreshFragment: () -> Unit,
    currentIndex: Int,
    bottomItem: NavState,
    badgeState: MainViewModel.BottomBarBadgeState,
) {
    // remember has no key, so currentIndex only seeds the first composition; a later currentIndex
    // does not reset the selection.
    var selectedIndex by remember { mutableIntStateOf(currentIndex) }
    // Keyed on the activity, so recompositions reuse one container factory and only a new activity
    // builds another.
    val container = remember(activity) { ContainerViewFactory(activity) }
    val indication = ripple()
    // The bar needs both the activity's flag and a keyboard that is not open.
    val showBar = activity.showBottomBar && keyboardStatus != UiState.Open
    // The order is local selection, then the view model's tab switch, then the caller's callback.
    val onSelect: (Int, NavItem) -> Unit = { index, item ->
        selectedIndex = index
        activity.mainViewModel.translation(activity, item)
        translation()
    }
    // A tap counts as a refresh only on the already-selected tab, and only once a fragment is
    // loaded.
    val onRefresh: (Int, NavItem) -> Unit = { index, _ ->
        if (index == selectedIndex && clazzUtil.currentFragment != null) refreshFragment()
    }
    // Removes the tab's count from the map only while the badge state is OnSuccess; in any other
    // state, nothing happens.
    val clearBadge: (NavItem) -> Unit = { item ->
        (badgeState as? MainViewModel.BottomBarBadgeState.OnSuccess)?.map?.remove(item.id)
    }
    if (screenOrientation == MainActivityKt.ScreenOrientation.Portrait) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the container all the height the bar leaves over.
            AndroidView(factory = container, modifier = Modifier.weight(1f).fillMaxWidth())
            if (showBar) {
                PortBar(
                    Modifier.fillMaxWidth(), bottomItem, badgeState, indication,
                    CoilImageLoader.imageLoader, onSelect, onRefresh, clearBadge, selectedIndex
                )
            }
        }
    } else {
        Row(Modifier.fillMaxSize()) {
            if (showBar) {
                LandBar(
                    Modifier.fillMaxHeight(), bottomItem, badgeState, indication,
                    CoilImageLoader.imageLoader, onSelect, onRefresh, clearBadge, selectedIndex
                )
            }
            // In landscape, the rail comes first and the container takes the remaining width.
            AndroidView(factory = container, modifier = Modifier.weight(1f).fillMaxHeight())
        }
    }
}

/**
 * The tab entries of the side rail, one per nav item.
 */
fun LazyListScope.landBarItems(
    items: NavState.OnSuccess,
    currentIndex: Int,
    indication: Indication?,
    imageLoader: ImageLoader,
    bottomBadge: MainViewModel.BottomBarBadgeState,
    clearBadge: (NavItem) -> Unit,
    refreshFragment: (Int, NavItem) -> Unit,
    translation: (Int, NavItem) -> Unit,
) {
    // Each row builds PortBarItemContent from the whole list and invokes it with this scope and
    // the row's index, which is why the item itself goes unused.
    itemsIndexed(items.list) { index, _ ->
        PortBarItemContent(
            items.list, currentIndex, indication, imageLoader, bottomBadge, clearBadge,
            refreshFragment, translation
        )(this, index)
    }
}

/**
 * A badge's count; more than 99 shows as 99+, and nothing shows for 0.
 */
@Composable
fun BadgeText(count: Long) {
    // Counts of 0 or below show nothing, 7 shows "7" and 150 shows "99+".
    if (count > 0) {
        Text(text = if (count > 99) "99+" else count.toString(), color = Color.White, fontSize = 10.sp)
    }
}

// Tab icons are drawn as loaded, without changing the painter's states.
val imageStateTransform: (AsyncImagePainter.State) -> AsyncImagePainter.State =
    AsyncImagePainter.DefaultTransform
/**
 * Both transforms are the same default.
 */
val iconStateTransform: (AsyncImagePainter.State) -> AsyncImagePainter.State =
    AsyncImagePainter.DefaultTransform

/**
 * A new item starts its animation from its first frame.
 */
suspend fun animateOnItemChange(
    item: NavItem,
    animationSpec: LottieCompositionResult,
    animatable: LottieAnimatable,
) {
    // Suspends until the composition has loaded.
    val composition = animationSpec.await()
    // Jumps straight to startProgress without animating.
    animatable.snapTo(composition, progress = item.startProgress)
}

/**
 * Selecting plays the animation once from startProgress to endProgress; unselecting goes back to
 * its first frame.
 */
suspend fun animateOnSelectionChange(
    isSelected: Boolean,
    animationSpec: LottieCompositionResult,
    item: NavItem,
    animatable: LottieAnimatable,
) {
    val composition = animationSpec.await()
    if (isSelected) {
        // Plays only the clip from startProgress to endProgress: once, or endlessly when the item
        // loops.
        animatable.animate(
            composition,
            clipSpec = com.airbnb.lottie.compose.LottieClipSpec.Progress(item.startProgress, item.endProgress),
            iterations = if (item.isLoop) com.airbnb.lottie.compose.LottieConstants.IterateForever else 1,
        )
    } else {
        // An unselected item rests on its start frame.
        animatable.snapTo(composition, progress = item.startProgress)
    }
}
