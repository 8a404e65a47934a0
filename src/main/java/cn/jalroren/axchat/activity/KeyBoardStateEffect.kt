/*
 * Reacts to a keyboard state change after a 200 ms wait. It tells the current fragment, hides or
 * shows the bottom bar, broadcasts the state, and finally records it as the previous state for the
 * next run.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.ui.components.UiState
import kotlinx.coroutines.delay

internal class KeyBoardStateEffect(
    val mainActivity: MainActivityKt,
    private val keyBoardState: State<UiState>,
    private val beforeKeyBoardState: MutableState<UiState>
) {

    suspend operator fun invoke() {
        delay(200)
        mainActivity.mainViewModel.clazzUtil.currentFragment?.onKeyBoardState?.invoke(keyBoardState.value)
        //隐藏键盘时如果底部栏隐藏了 则重新显示底部栏
        if (keyBoardState.value is UiState.Close && beforeKeyBoardState.value is UiState.Open) {
            mainActivity.onControlBottomBar(true)
        } else if (keyBoardState.value is UiState.Open) {
            mainActivity.onControlBottomBar(false)
        }
        BaseActivity.currentKeyBoardState.tryEmit(keyBoardState.value)
        // This is stored last so the next call can detect a close that follows an open.
        beforeKeyBoardState.value = keyBoardState.value
    }
}
