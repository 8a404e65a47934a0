package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.model.AppBean
import cn.jalroren.axchat.model.AppBeanClickListener
import cn.jalroren.axchat.utils.CoilImageLoader

import coil.compose.rememberAsyncImagePainter

@Composable
fun ChatFunctionsContent(
    modifier: Modifier,
    appBeans: Map<String, AppBean>,
) {
    // Only entries whose hidden flag is false count toward paging and padding.
    val _appBeans = appBeans.filter {
        it.value.hidden.not()
    }
    // Pad with empty entries so that every page holds 8 items
    val showApps = if (_appBeans.size % 8 == 0)
        _appBeans
    else
        _appBeans.toMutableMap().apply {
            // Fills the shortfall with placeholder entries. For 10 visible entries, 10 % 8 is 2,
            // so 6 are added, giving 16 entries and two pages. With no visible entries the size is
            // 0, nothing is added and the pager has no pages.
            repeat(8 - _appBeans.size % 8) {
                put((size + it).toString(), AppBean("", "", false) {})
            }
        }

    val hapticFeedback = LocalHapticFeedback.current
    // Integer division is exact because the padding above makes the size a multiple of eight.
    val pagerState = rememberPagerState(0) { showApps.size / 8 }

    MaterialTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) { page ->
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    userScrollEnabled = false
                ) {
                    // Each page takes indices page*8 up to page*8+8 in the map's iteration order.
                    // Page 1 of 16 entries, for example, takes indices 8 to 15, and the padding
                    // keeps that bound within the list.
                    items(showApps.values.toList().subList(page * 8, page * 8 + 8)) { item ->
                        IconButton(
                            onClick = {
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                item.todo(
                                    appBeanClickListener {
                                        onSuccess {

                                        }
                                        onFailure {

                                        }
                                    },
                                )
                            }
                        ) {
                            LogServer.debug("ChatFunctions", "${item.funcName}==>false")
                            // Uses the drawable resource when iconRes is set; otherwise it loads
                            // iconUrl through the shared Coil image loader.
                            val painter =
                                item.iconRes?.let { painterResource(it) }
                                    ?: rememberAsyncImagePainter(
                                        item.iconUrl,
                                        imageLoader = CoilImageLoader.imageLoader
                                    )
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.size(56.dp)
                            )
                        }
                    }
                }
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Draws one dot per page: fully opaque for the current page and at 0.2 alpha
                // otherwise, so the highlight follows swipes.
                items(count = pagerState.pageCount) {
                    val color = MaterialTheme.colorScheme.primary
                    Canvas(modifier = Modifier.padding(start = 4.dp, end = 4.dp)) {
                        drawCircle(
                            color = color,
                            radius = 12f,
                            alpha = if (pagerState.currentPage == it) 1f else .2f
                        )
                    }
                }
            }
        }
    }
}

/**
 * Runs the block with a new listener as its receiver, so the onSuccess and onFailure calls inside
 * the block set that listener's callbacks.
 */
fun appBeanClickListener(block: AppBeanClickListener.() -> Unit): AppBeanClickListener {
    return AppBeanClickListener().apply(block)
}

fun AppBeanClickListener.onFailure(block: () -> Unit) {
    onFailure = block
}

fun AppBeanClickListener.onSuccess(block: () -> Unit) {
    onSuccess = block
}
