/*
 * Reads the saved department-tip flag into the given state, using false when nothing is stored.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

import cn.jalroren.axchat.utils.SpUtils

fun readShowSelectDepartmentTip(
    isShowTip: MutableState<Boolean>
) {
    isShowTip.value = SpUtils.readBoolean("isShowSelectDepartmentTip")?: false
}
