/*
 * Renders Baidu place-search results as selectable rows inside a lazy list, since the class is a
 * function value that a LazyColumn content block invokes with its scope. Each row shows a place's
 * name and address and a check mark. Two MutableState holders are shared with the caller: one
 * holds whether the user has chosen a place, and one holds the current choice. Tapping a row
 * updates both and pans the given MapView to that place.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.jalroren.axchat.activity.user.select.CheckBox

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.PoiInfo

import torrirex.md_theme_light_outline

/**
 * 地址选择器列表
 *
 */
internal class BaiduMapPickerLazyListContent(
    private val poiList: List<PoiInfo>,
    private val isSelectedPosition: MutableState<Boolean>,
    private val currentSelect: MutableState<PoiInfo?>,
    private val mapView: MapView,
) : (LazyListScope) -> Unit {

    /**
     * Adds one item per entry of poiList to the scope, in list order; an empty list adds nothing
     * and leaves currentSelect unchanged.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override operator fun invoke(lazyColumn: LazyListScope) {
        // The index is only used to find the first entry for the default selection.
        lazyColumn.itemsIndexed(poiList) { index, poiInfo ->
            // Until the user picks a place, the first entry counts as selected
            if (index == 0 && !isSelectedPosition.value) currentSelect.value = poiInfo
            // The click sets isSelectedPosition to true before storing the choice, so that
            // recomposing the first item no longer overwrites currentSelect with entry 0.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = {
                        isSelectedPosition.value = true
                        currentSelect.value = poiInfo
                        mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(poiInfo.location))
                    }
                )
                .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // With weight(1f), the text column takes the width the check mark leaves, and
                // basicMarquee scrolls a name or address that is too long instead of wrapping it.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    //标题
                    Text(
                        text = poiInfo.name,
                        fontSize = 16.sp,
                        modifier = Modifier.basicMarquee(),
                    )
                    //地址
                    Text(
                        text = poiInfo.address,
                        modifier = Modifier.basicMarquee(),
                        color = md_theme_light_outline
                    )
                }
                // The check state compares locations rather than objects, so every row whose
                // location equals the chosen one shows as checked.
                CheckBox(
                    Modifier.size(12.dp),
                    true,
                    currentSelect.value?.location == poiInfo.location,
                    {}
                )
            }

            // A thin divider follows every row, including the last.
            HorizontalDivider(thickness = 0.2f.dp)
        }
    }
}
