/*
 * Renders one tool button inside a ConstraintLayout: an 80dp white rounded box holding the item's
 * icon, with the item name below it. The box and the text are tied to each other through
 * ItemButtonIconConstraint and ItemButtonTitleConstraint. Clicks go to ItemButtonClick, and the
 * icon loads asynchronously through the supplied Coil image loader. Each composition resets the
 * scope before creating references, then reports a change in its helpers hash through
 * onHelpersChanged. The suppression lets the file reach ConstraintLayout members that are not
 * public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import cn.jalroren.axchat.data.MoreToolItem
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

/**
 * 动作按钮约束布局内容定义
 */
private class ItemButtonConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val indication: IndicationNodeFactory,
    private val item: MoreToolItem<*>,
    private val view: MoreToolComposeView,
    private val onBack: () -> Unit,
    private val imageLoader: ImageLoader
) : @androidx.compose.runtime.Composable () -> Unit {
    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        // Snapshot taken before reset so the end of the composition can tell whether the helpers
        // changed.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // The first reference is discarded; icon is attached to the box and title to the text.
        val (_, title, icon) = scope.createRefs()
        // Clip comes after background and size and before the click modifier, so the press
        // indication is bounded by the 10dp rounded shape.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = with(scope) {
                // Remembered by reference so the constraint object is rebuilt only when title
                // changes.
                Modifier.constrainAs(icon, remember(title) { ItemButtonIconConstraint(title) })
            }
                .background(color = Color.White, shape = RoundedCornerShape(10.dp))
                .size(80.dp)
                .clip(shape = RoundedCornerShape(10.dp))
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = ItemButtonClick(view, item, onBack)
                )
        ) {
            Icon(
                painter = rememberAsyncImagePainter(
                    model = item.icon,
                    imageLoader = imageLoader
                ),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = Color.Black,
            )
        }
        Text(
            text = item.name,
            modifier = with(scope) {
                Modifier.constrainAs(title, remember(icon) { ItemButtonTitleConstraint(icon) })
            },
            color = Color.Black,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        // Only a differing hash triggers the callback, so unchanged helpers cause no extra
        // notification.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
