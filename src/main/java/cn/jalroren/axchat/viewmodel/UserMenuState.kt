/*
 * User menu state: either empty, or loaded items in an insertion-ordered map.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.data.UserMenuItem
import java.util.LinkedHashMap

sealed class UserMenuState {
    data object Empty : UserMenuState()
    data class OnSuccess(val map: LinkedHashMap<String, UserMenuItem>) : UserMenuState()
}
