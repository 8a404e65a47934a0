/*
 * Creates a String state of the status icon, a space, then the title; a null part becomes empty,
 * so two nulls give one space.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// 由状态图标和状态标题拼接而成的状态
internal
class UserStatusTitleStateFactory(
    private val userStatusIcon: String?,
    private val userStatusTitle: String?
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf((userStatusIcon ?: "") + " " + (userStatusTitle ?: ""))
    }
}
