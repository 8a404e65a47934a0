/*
 * Renders the tool-list screen as composable content that takes the surrounding layout's paddings.
 * A header row holds a plus icon that rotates to 45 degrees while animateBool is true and calls
 * onBack when tapped. Below it, moreToolState picks the body: on success, a grid of tool items
 * built by MoreToolScreenLazyVerticalGridItems; while loading, a centred spinner with loading
 * text; on failure, an error text with the reason. The view, badge state and onBack are passed
 * through to the grid items.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.MapLoadState
import cn.jalroren.axchat.viewmodel.ToolListState
import cn.jalroren.axchat.viewmodel.ToolListState.ToolListFailure
import cn.jalroren.axchat.viewmodel.ToolListState.ToolListLoading
import cn.jalroren.axchat.viewmodel.ToolListState.ToolListSuccess
import torrirex.primaryColor

/**
 * Implements the composable function type, so an instance can be passed straight to a slot that
 * expects content taking PaddingValues. All inputs are fixed at construction, and animateBool is
 * read again on each recomposition.
 */
class MoreToolScreenContent(
    private val moreToolState: ToolListState,
    private val onBack: () -> Unit,
    private val animateBool: MutableState<Boolean>,
    private val color: Color,
    private val view: MoreToolComposeView,
    private val moreToolBadgeState: MapLoadState
) : @Composable (PaddingValues) -> Unit {


    @Composable
    @Suppress("LocalVariableName", "FunctionName")
    override fun invoke(paddings: PaddingValues) {

        // Applying the caller's paddings first keeps both the header row and the body out of the
        // area reserved by the surrounding layout.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // 返回
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                // Animates from 0 to 45 degrees while animateBool is true and back to 0 when it is
                // false, so the plus icon turns into a cross shape.
                val angle by animateFloatAsState(
                    targetValue = if (animateBool.value) 45f else 0f,
                    label = "图标旋转"
                )

                // Tapping the icon calls onBack; the same callback is also handed to the grid
                // items below.
                IconButton(onClick = { onBack() }) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                        tint = color,
                        modifier = Modifier.rotate(angle)
                    )
                }
            }

            // Only the three known states draw a body; any other state leaves the column with just
            // the header row.
            when (moreToolState) {
                is ToolListSuccess -> {
                    // Adaptive cells fit as many columns of at least 100dp as the width allows.
                    // For example, with 340dp of width available, that gives three columns of
                    // about 113dp each.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(minSize = 100.dp),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 10.dp, vertical = 10.dp)
                            .systemBarsPadding(),
                        verticalArrangement = Arrangement.Top,
                        horizontalArrangement = Arrangement.Center,
                        content = MoreToolScreenLazyVerticalGridItems(
                            moreToolState,
                            view,
                            moreToolBadgeState,
                            onBack
                        )
                    )
                }

                is ToolListLoading -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        CircularProgressIndicator(
                            color = primaryColor
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = stringResource(R.string.loading)
                        )
                    }
                }

                is ToolListFailure -> {

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The failure reason is passed as the format argument of the
                        // loading_error_reason string resource.
                        Text(
                            text = stringResource(
                                R.string.loading_error_reason,
                                moreToolState.reason
                            )
                        )
                    }
                }

                else -> {

                    // do nothing
                }
            }
        }
    }

}
