/*
 * Draws one portrait navigation bar entry for a lazy list slot, picking the item by index from the
 * list given at construction. Comparing the index with currentIndex gives animated icon size,
 * alpha and tint, which all go to NavBarItem. Gestures go back through the constructor callbacks:
 * a long press calls clearBadge, and a double tap or a single tap call refreshFragment or
 * translation with the index. Large-icon items sit in a 70 dp box over layered backgrounds, and
 * the others fill a 56 dp cell.
 */
package cn.jalroren.axchat.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.viewmodel.MainViewModel
import coil.ImageLoader
import torrirex.primaryColor

class PortBarItemContent(
    private val items: List<NavItem>,
    private val currentIndex: Int,
    private val indication: Indication?,
    private val imageLoader: ImageLoader,
    private val bottomBadge: MainViewModel.BottomBarBadgeState,
    private val clearBadge: (NavItem) -> Unit,
    private val refreshFragment: (Int, NavItem) -> Unit,
    private val translation: (Int, NavItem) -> Unit
) {
    /**
     * As an operator, the instance can be called like a function inside a lazy item block, for
     * example content(scope, i).
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be below items.size, or this throws IndexOutOfBoundsException.
        val item: NavItem = items[index]
        // For example, with currentIndex 2, index 2 gets a 26 dp icon, alpha 1.0 and primaryColor,
        // while index 0 gets 24 dp, 0.6 and black at 60 percent.
        val selected: Boolean = currentIndex == index
        // Size animates between 24 and 26 dp whenever a recomposition changes which index is
        // current.
        val customIconSize: State<Dp> = animateDpAsState(
            targetValue = (if (selected) 26 else 24).dp,
            label = ""
        )
        // The same alpha also goes to NavBarItem as textColor, so the label fades with the icon.
        val alpha: State<Float> = animateFloatAsState(
            targetValue = (if (selected) 1.0f else 0.6f),
            label = ""
        )
        val color: Color
        if (selected) {
            color = primaryColor
        } else {
            // The tint target follows the animating alpha, so it changes on each frame while alpha
            // moves between 1.0 and 0.6.
            color = colorResource(R.color.black).copy(alpha = alpha.value)
        }
        // This eases the switch between primaryColor and the faded black.
        val animatedColor: State<Color> = animateColorAsState(
            targetValue = color,
            label = ""
        )
        // Remembered so that press state survives recomposition of this item.
        val interactionSource = remember { MutableInteractionSource() }
        if (item.isLargeIcon) {
            Box(modifier = Modifier.size(70.dp)) {
                // Empty 70 dp tall box placed first in the stack, beneath the background and the
                // item.
                Box(modifier = Modifier.height(70.dp)) {}
                // Drawn beneath the item, with its content area pushed 20 dp down inside a 50 dp
                // height.
                Surface(
                    modifier = Modifier
                        .height(50.dp)
                        .padding(top = 20.dp)
                ) {}
                // Stacked last, so it sits on top and fills the 70 dp box, with the same handlers
                // as the regular branch.
                NavBarItem(
                    modifier = Modifier.size(70.dp).combinedClickable(
                        interactionSource = interactionSource,
                        indication = this@PortBarItemContent.indication,
                        enabled = true,
                        onLongClick = {
                            this@PortBarItemContent.clearBadge(item)
                        },
                        onDoubleClick = {
                            this@PortBarItemContent.refreshFragment(index, item)
                        },
                        onClick = {
                            this@PortBarItemContent.translation(index, item)
                        }
                    ),
                    selected = selected,
                    item = item,
                    fontSize = 12,
                    iconSize = customIconSize.value,
                    textColor = alpha.value,
                    tint = animatedColor.value,
                    imageLoader = this@PortBarItemContent.imageLoader,
                    bottomBadge = this@PortBarItemContent.bottomBadge,
                    isPortScreen = true
                )
            }
        } else {
            // Here this is the class instance, so this.indication and the other unqualified fields
            // match the qualified ones used in the large-icon branch.
            NavBarItem(
                modifier = Modifier
                    .size(56.dp)
                    .wrapContentHeight(unbounded = false)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = this.indication,
                        enabled = true,
                        onLongClick = {
                            this@PortBarItemContent.clearBadge(item)
                        },
                        onDoubleClick = {
                            this@PortBarItemContent.refreshFragment(index, item)
                        },
                        onClick = {
                            this@PortBarItemContent.translation(index, item)
                        }
                    ),
                selected = selected,
                item = item,
                fontSize = 12,
                iconSize = customIconSize.value,
                textColor = alpha.value,
                tint = animatedColor.value,
                imageLoader = this.imageLoader,
                bottomBadge = this.bottomBadge,
                isPortScreen = true
            )
        }
    }
}
