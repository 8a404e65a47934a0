package cn.jalroren.axchat.base.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object WebViewFragmentTitleState: () -> MutableState<String> {
    /**
     * Each call makes a new state; the title starts empty.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
