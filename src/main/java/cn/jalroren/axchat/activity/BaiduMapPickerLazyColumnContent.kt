/*
 * Builds the contents of a lazy list for picking a place on a Baidu map: a search header first,
 * then one row per PoiInfo showing its name, its address and a check box. The class is itself a
 * function of LazyListScope, so a LazyColumn can take an instance as its content block. Selection
 * lives in the shared currentSelect state, which each row reads to draw its check box. Row clicks
 * pass the poi, the map view and that state to onPoiClick.
 */
package cn.jalroren.axchat.activity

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.jalroren.axchat.activity.user.select.CheckBox

import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.PoiInfo

import torrirex.md_theme_light_outline

// 地图选择位置搜索结果适配器
class BaiduMapPickerLazyColumnContent(
    private val poiList: List<PoiInfo>,
    private val searchValue: MutableState<TextFieldValue>,
    val mapView: MapView,
    val currentSelect: MutableState<PoiInfo?>
) : (LazyListScope) -> Unit {

    /**
     * The header takes index 0, so POI rows start at list index 1 while position still counts from
     * 0 in poiList. An empty poiList leaves only the header.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            searchHeader(searchValue)
        }
        scope.items(poiList.size, contentType = poiContentType(poiList)) { position ->
            val poi = poiList[position]
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(
                        interactionSource = remember {
                            // Remembered per row, so the ripple keeps its interaction state across
                            // that row's recompositions.
                            MutableInteractionSource()
                        },
                        indication = ripple(),
                        onClick = onPoiClick(poi, mapView, currentSelect)
                    )
                    .padding(12.dp, 0.dp, 12.dp, 0.dp)

            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // basicMarquee scrolls text wider than the row instead of wrapping it, so it
                    // fits the fixed 50 dp height.
                    Text(text = poi.name, fontSize = 16.sp, modifier = Modifier.basicMarquee())
                    Text(
                        text = poi.address,
                        color = md_theme_light_outline,
                        modifier = Modifier.basicMarquee()
                    )
                }
                // The box is checked when the selected poi's location equals this row's location.
                // Reading currentSelect.value here redraws the rows when the selection changes.
                // With nothing selected the left side is null, so a row whose location is also
                // null shows as checked.
                CheckBox(
                    Modifier
                        .size(12.dp), true,
                    currentSelect.value?.location == poi.location,
                    poiCheckListener
                )
            }
            // The divider is emitted inside each item, so it also follows the last row.
            HorizontalDivider(thickness = 0.2.dp)
        }
    }
}
