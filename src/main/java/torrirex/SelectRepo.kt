/*
 * Holds an observable Compose list of selected items. Adding an item whose id is already present
 * replaces those entries in place, keeping their position, instead of appending.
 */
package torrirex

import androidx.compose.runtime.mutableStateListOf
import cn.jalroren.axchat.activity.user.select.SelectItem

class SelectRepo() {

    val selectedItems = mutableStateListOf<SelectItem>()

    fun addItem(commonListItem: SelectItem){
        val oldItem = selectedItems.find { it.id == commonListItem.id}
        if (oldItem == null){
            selectedItems.add(commonListItem)
        }else{
            selectedItems.replaceAll {
                if (it.id == commonListItem.id) commonListItem else it
            }
        }
    }
}
