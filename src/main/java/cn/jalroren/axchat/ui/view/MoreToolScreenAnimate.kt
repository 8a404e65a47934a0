package cn.jalroren.axchat.ui.view

import androidx.compose.runtime.MutableState

/**
 * 动画状态值
 */
private suspend fun moreToolScreenAnimate(
    animateBool: MutableState<Boolean>
) {
    // 关闭
    animateBool.value = false
}
