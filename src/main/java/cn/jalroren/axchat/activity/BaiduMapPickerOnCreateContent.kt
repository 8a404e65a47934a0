/*
 * Builds the Compose screen for picking a place on a Baidu map. The layers are a full-screen
 * MapView hosted through AndroidView, an overlay with a top control row and a bottom-end search
 * button, two modal bottom sheets, and a fixed centre marker. The class keeps no state of its own:
 * every value is a State or MutableState passed in by the caller. The UI reads these holders to
 * decide what to show, and click handlers write to them, so the caller and the sheet contents see
 * the same values. Within this code, startPoiSearch is called only from the bottom-end card, so
 * typing in the field starts no search.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import cn.jalroren.axchat.utils.px2dp
import cn.jalroren.axchat.viewmodel.GeocodeState
import cn.jalroren.axchat.viewmodel.PoiSearchState
import cn.jalroren.axchat.R
import torrirex.md_theme_light_onPrimary
import torrirex.primaryColor

import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.PoiInfo
import com.blankj.utilcode.util.BarUtils

/**
 * Holds only references to the map, the activity and shared state holders. Each call to invoke
 * reads the current values again, so what it draws always follows the latest state.
 */
class BaiduMapPickerOnCreateContent(
    private val mapView: MapView,
    private val activity: BaiduMapPickerActivity,
    private val searchValue: MutableState<TextFieldValue>,
    private val showPoiSearchResult: MutableState<Boolean>,
    private val currentSelect: MutableState<PoiInfo?>,
    private val showBottomPoiBottomSheet: MutableState<Boolean>,
    private val geoResult: State<GeocodeState?>,
    private val isSelectedPosition: MutableState<Boolean>,
    private val poiSearchResult: State<PoiSearchState>
) {
    /**
     * Emits its children in this order: map, overlay controls, sheets, marker. In a stacking
     * parent, each later child draws above the earlier ones. The padding parameter is not read in
     * this body.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The factory runs once and returns the existing mapView instead of creating one. The map
        // view therefore survives recomposition, and the helper calls below can keep using the
        // same instance.
        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        // The status bar height comes from BarUtils in pixels and is converted with px2dp. This
        // pushes the top row down so it is not drawn under the status bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = px2dp(BarUtils.getStatusBarHeight()).dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 搜索框
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight()
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping back closes the activity directly; this handler sets no result.
                Card(
                    onClick = {
                        activity.finish()
                    },
                    modifier = Modifier.size(46.dp), // 设置卡片大小，通常按钮的大小较小
                    colors = CardDefaults.cardColors(containerColor = md_theme_light_onPrimary),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp, // 默认阴影
                        pressedElevation = 2.dp, // 按下时的阴影
                        focusedElevation = 2.dp
                    )
                ) {
                    // Card content is a Column, so this alignment only centres the icon
                    // horizontally inside the 46dp card.
                    Image(
                        painter = painterResource(id = R.drawable.icon_back),
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.CenterHorizontally),
                        contentDescription = null
                    )
                }
                // weight(1f) gives the field whatever width the fixed buttons leave. On a 360dp
                // row, 8dp of padding on each side leaves 344dp. Subtracting the back and locate
                // cards (46dp each) gives 252dp. When the clear card and its 8dp spacer show, the
                // field gets 198dp, still including its own 12dp padding on each side.
                val modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                // Every edit goes straight into searchValue, which the clear button and the search
                // sheet also read. Per the BasicTextField contract, the decoration built by
                // SearchCardContent has to call innerTextField for the editable text to appear.
                BasicTextField(
                    value = searchValue.value,
                    onValueChange = {
                        searchValue.value = it
                    },
                    modifier = modifier,
                    textStyle = TextStyle(fontSize = 18.sp),
                    maxLines = 1,
                    cursorBrush = SolidColor(primaryColor),
                    decorationBox = { innerTextField ->
                        SearchCardContent(searchValue)(innerTextField)
                    }
                )
                // The clear button exists only while the query has text. Clicking it empties
                // searchValue and hides the search result sheet.
                if (searchValue.value.text.isNotEmpty()) {
                    // A fresh TextFieldValue also resets the cursor and selection to zero. Once
                    // the text is empty, this button and its spacer leave composition on the next
                    // recomposition.
                    Card(
                        onClick = {
                            searchValue.value = TextFieldValue("")
                            showPoiSearchResult.value = false
                        },
                        modifier = Modifier.size(46.dp), // 设置卡片大小，通常按钮的大小较小
                        colors = CardDefaults.cardColors(containerColor = md_theme_light_onPrimary),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = 1.dp, // 默认阴影
                            pressedElevation = 2.dp, // 按下时的阴影
                            focusedElevation = 2.dp
                        )
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_clear),
                            modifier = Modifier
                                .size(26.dp)
                                .align(Alignment.CenterHorizontally),
                            contentDescription = null
                        )
                    }
                    // Present only together with the clear card, keeping an 8dp gap before the
                    // locate card.
                    Spacer(Modifier.width(8.dp))
                }

                // Unlike the back button, this card passes currentSelect to locationClient. That
                // is the same holder both bottom sheets receive, so any selection made there is
                // visible to them.
                Card(
                    onClick = {
                        locationClient(mapView, activity, currentSelect)
                    },
                    modifier = Modifier.size(46.dp), // 设置卡片大小，通常按钮的大小较小
                    colors = CardDefaults.cardColors(containerColor = md_theme_light_onPrimary),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp, // 默认阴影
                        pressedElevation = 2.dp, // 按下时的阴影
                        focusedElevation = 2.dp
                    )
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.follow),
                        modifier = Modifier
                            .size(28.dp)
                            .align(Alignment.CenterHorizontally),
                        contentDescription = null
                    )
                }
            }
            // fab
            Card(
                onClick = {
                    startPoiSearch(mapView, activity, searchValue)
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(12.dp)
                    .size(44.dp),
                colors = CardDefaults.cardColors(containerColor = md_theme_light_onPrimary),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 1.dp, // 默认阴影
                    pressedElevation = 2.dp, // 按下时的阴影
                    focusedElevation = 2.dp
                )
            ) {
                // This icon sits on the bottom-end card. Tapping it hands mapView, the activity
                // and the current searchValue to startPoiSearch.
                Image(
                    painter = painterResource(id = R.drawable.search),
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterHorizontally),
                    contentDescription = null
                )
            }
        }

        // 搜索出结果以外，bottomlist显示包括当前的地址
        if (showBottomPoiBottomSheet.value) {
            // The transparent scrim and zero tonal elevation keep the map visible behind the
            // sheet. Dismissing it clears the flag, which removes the sheet on the next
            // recomposition.
            ModalBottomSheet(
                onDismissRequest = { showBottomPoiBottomSheet.value = false },
                tonalElevation = 0.dp,
                scrimColor = Color.Transparent,
            ) {
                // Receives the geocode result and the isSelectedPosition flag alongside the shared
                // selection and map.
                BottomContent(geoResult, isSelectedPosition, currentSelect, mapView)
            }
        }
        // Controlled by its own flag, which the clear button also resets to false.
        if (showPoiSearchResult.value) {
            ModalBottomSheet(
                onDismissRequest = { showPoiSearchResult.value = false },
                tonalElevation = 0.dp,
                scrimColor = Color.Transparent,
            ) {
                // The returned content is invoked with this, the sheet's ColumnScope, so it lays
                // out inside the sheet's column. It shares searchValue and currentSelect with the
                // top row.
                BaiduMapPickerSheetContent(poiSearchResult, searchValue, mapView, currentSelect)(this)
            }
        }
        // Drawn after the overlay and centred over the whole screen, with no status bar offset.
        // This marker stays fixed while the map pans beneath it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The marker has a fixed 40dp size regardless of map zoom.
            Image(
                painter = painterResource(id = R.drawable.oval),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
        }
    }

}
