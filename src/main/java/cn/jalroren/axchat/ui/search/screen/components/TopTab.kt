/*
 * Draws a row of text tabs labelled with the keys of the given map, in insertion order, with a
 * custom underline under the selected tab. The selection is hoisted to the caller: the row reads
 * selectIndex and reports clicks through changeSelectIndex. The highlight moves only after the
 * caller passes the new index back in.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

@Composable
fun TopTab(
    entities: LinkedHashMap<String, (@Composable () -> Unit)>,
    selectIndex: Int,
    changeSelectIndex:(index:Int)->Unit
) {
    // One resource color paints both the underline and the selected label, so the two always
    // match.
    val indicatorColor = colorResource(R.color.common_bg)
    // selectIndex must be a valid key index, because the indicator reads tabPositions[selectIndex]
    // directly. tabIndicatorOffset moves the underline canvas to that tab's position and width.
    TabRow(
        selectedTabIndex = selectIndex,
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        modifier = Modifier,
        indicator = { tabPositions:List<TabPosition> ->
            Canvas(
                modifier = Modifier.tabIndicatorOffset(
                    tabPositions[selectIndex]
                ),
                onDraw = { // 通过drawLine 自定义tabIndicator属性
                    drawLine(
                        color = indicatorColor,
                        start = Offset(
                            x = 0f,
                            y = size.height
                        ),
                        end = Offset(
                            x = size.width,
                            y = size.height
                        ),
                        strokeWidth = 6f
                    )
                }
            )
        }
    ) {
        // A key's insertion position is its tab index, so the third key added is index 2. Its
        // label color animates between the resource color and 80%-opaque black as the selection
        // changes.
        entities.keys.forEachIndexed{ index, s ->
            val tintState by animateColorAsState(targetValue = if(selectIndex == index){indicatorColor}else{
                Color.Black.copy(alpha = 0.8f)}, label = "")
            // A click only reports the index and changes no state here.
            Box(modifier = Modifier
                .height(40.dp)
                .clickable { changeSelectIndex.invoke(index) }, contentAlignment = Alignment.Center){
                Text(text = s, color = tintState, fontSize = 14.sp
                )
            }
        }
    }
}
