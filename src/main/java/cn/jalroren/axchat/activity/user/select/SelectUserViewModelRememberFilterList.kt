/*
 * Builds the filter entries for the user picker and publishes them directly as Success, with no
 * Loading step. The architecture entry is always present, and ImConstants flags decide whether the
 * group and friend entries are added.
 */
package cn.jalroren.axchat.activity.user.select

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Group
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ImConstants
import torrirex.FilterItem

class SelectUserViewModelRememberFilterList(private val state: MutableState<SelectListUiState>, private val context: Context)  {

     suspend operator fun invoke (){
        val list = mutableStateListOf(
            FilterItem(
                NavScreens.ArchitectureScreen.id,
                R.drawable.cluster,
                context.getString(R.string.architecture)
            )
        )
        if (ImConstants.isEnableGroup) {
            list.add(
                FilterItem(
                    NavScreens.GroupScreen.id,
                    Icons.Outlined.Group,
                    context.getString(R.string.my_group)
                )
            )
        }

        // The friend entry goes in at index 0, so with both flags on the order is friends,
        // architecture, group.
        if (ImConstants.enableFriend) {
            list.add(
                0,
                FilterItem(
                    NavScreens.FriendScreen.id,
                    Icons.Outlined.AccountCircle,
                    context.getString(R.string.my_friends)
                )
            )
        }
        // This state is never Empty, because the list always holds at least the architecture
        // entry.
        state.value = SelectListUiState.Success(list)
    }
}
