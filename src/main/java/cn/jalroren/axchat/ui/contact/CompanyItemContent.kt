/*
 * Draws one company or department row of a lazy contact list. It is called with the item scope and
 * an index, and reads the row's fields from the JSONObject at that index. The corner rounding and
 * the divider depend on where the row sits in allList. A long click loads the row's children into
 * the view model's menu list and toggles that menu. While selectList marks the index, a context
 * menu offers a chat with those children.
 */
package cn.jalroren.axchat.ui.contact

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.CoilImageLoader.toImageRequest
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ThemeColors

/**
 * Implements a composable function type, so an instance can be passed directly as lazy-list item
 * content; the same index i is used on items, allList and selectList, so the three are expected to
 * line up.
 */
class CompanyItemContent(
    private val items: List<Any>,
    private val allList: List<Any>,
    private val selectList: State<Map<Int,Boolean>>,
    private val fragment: ContactFragment,
    private val context: FragmentActivity,
):@Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override operator fun invoke(scope: LazyItemScope, i: Int) {
        // The cast throws a ClassCastException if the entry at this index is not a JSONObject.
        val item = items[i] as JSONObject
        // Each field is keyed on the item object, so it is re-read only when a different object
        // appears at this index; a missing name becomes an empty string.
        val name =  remember(item){ item.getString("name")?: "" }
        val id =  remember(item){ item.getString("id") }
        val type = remember(item) { item.getString("type") }
        val avatar = remember(item) { item.getString("avatar") }
        val itemType = remember(item) { item.getString("itemType") }
        // Any type other than "company", including null, gets the department drawable.
        val avatarData = if(type == "company") R.drawable.company else R.drawable.department
        // The request is rebuilt only when the drawable or the name changes.
        val avatarRequest = remember(avatarData, name) { avatarData.toImageRequest(name) }
        // A missing "children" array gives an empty list, and null entries are dropped, so the
        // menu and the chat navigation only see real objects.
        val userList = remember(item) { item.getJSONArray("children")?.toJavaList(JSONObject::class.java)?.let {
            it.filterNotNull()
        } ?: listOf<JSONObject>()
        }

        // True when any index in selectList is marked selected, for example {0: false, 3: true}
        // gives true.
        val hasSelectedState by remember(selectList.value.values) { derivedStateOf {  selectList.value.values.any { selected -> selected } } }


        fun getItemPadding(): Dp {

            if(hasSelectedState){
               return 0.dp
            }else{
                return 0.dp
            }
        }

        val padding = animateDpAsState(
            targetValue = getItemPadding(),
            label = "paddingDp")
        fun getItemShadow(): Dp {

            if(hasSelectedState){
               return 0.dp
            }else{
                return 0.dp
            }
        }

        val shadow = animateDpAsState(
            targetValue = getItemShadow(),
            label = "shadowDp")

        fun getItemTopClip(): Dp {

            // Only the first row gets rounded top corners, for example i = 0 gives 8dp and any
            // other index gives 0dp.
            if(i==0){
               return 8.dp
            }else{
                return 0.dp
            }
        }
        fun getItemBottomClip(): Dp {

            // Only the last index of allList gets rounded bottom corners, for example size 5 and i
            // = 4 gives 8dp; a one-entry list is rounded at both ends.
            if(i==allList.size-1){
                return 8.dp
            }else{
                return 0.dp
            }
        }
        val topClip = animateDpAsState(
            targetValue = getItemTopClip(),
            label = "parentItemTopClipDp")

        val bottomClip = animateDpAsState(
            targetValue = getItemBottomClip(),
            label = "parentItemBottomClipDp")
        fun showDiv(): Boolean{
            // There is no divider after the last row, or when the next allList entry is a
            // JSONArray, for example i = 2 with allList[3] a JSONArray.
            return if(i == allList.size -1){
                false
            }else{
                allList[i+1] !is JSONArray
            }
        }
        // Remembered per index only, so the value is not recomputed while i stays the same.
        val needDiv: Boolean by remember(i) { derivedStateOf { showDiv() }}

        val isFirstItem by remember(i)  { derivedStateOf {  i==0 } }

        // The scope is needed for animateItem, which is a member of LazyItemScope.
        with(scope) {
            // The clip follows the animated corner radii and comes before the background, so the
            // white fill takes the rounded shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItem(fadeInSpec = spring())
                    .padding(
                        horizontal = 16.dp,
                        vertical = padding.value
                    )
                    .shadow(elevation = shadow.value, shape = RoundedCornerShape(8.dp))
                    .clip(shape = RoundedCornerShape(topStart = topClip.value, topEnd = topClip.value, bottomStart = bottomClip.value, bottomEnd = bottomClip.value))
                    .background(color = Color.White)
                    .heightIn(60.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment =  Alignment.Start
            ) {



                // The section label appears only above the first row.
                if(isFirstItem){
                    Text(modifier = Modifier.padding(start = 12.dp,top=4.dp, end = 12.dp), text = stringResource(R.string.architecture), color = ThemeColors.md_theme_light_outline, fontSize = 12.sp)
                }



                // Selection is looked up by index, and an index missing from the map counts as not
                // selected.
                fragment.ListItem(
                    avatarRequest,name, selectList.value[i] ?: false, false, onItemClick = { onItemClick(context,id,type,name,fragment) },
                    onItemLongClick = {
                        Log.d("contact","onItemLongClick->${i}-${JSON.toJSONString(userList)}")
                        fragment.mViewModel.menuUserList.clear()
                        fragment.mViewModel.menuUserList.addAll(userList)
                        fragment.mViewModel.showMenuUserList.value = !fragment.mViewModel.showMenuUserList.value
                    })
                // The menu stays visible only while selectList marks this index.
                AnimatedVisibility (visible = selectList.value[i] ?: false, content = {
                    fragment.ContextMenu({
                        fragment.ItemMoreMenu(listOf(MenuDefaults.itemMoreChat({
                            // The optional menu callback runs before the navigation.
                            fragment.mViewModel.menuContextFun?.invoke()
                            // Each child becomes an Account carrying its id, type and avatar, with
                            // an empty string when the avatar is missing; the chat uses the
                            // company row's avatar request.
                            fragment.navigateToChatScreen(userList.map{Account(it.getString("id"),it.getString("type"),null,it.getString("avatar") ?: "","","","","")},context,avatarRequest)
                        })))
                    }, listOf())
                })

                if(needDiv){
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp), thickness = 0.2.dp)
                }

            }
        }
    }
}
