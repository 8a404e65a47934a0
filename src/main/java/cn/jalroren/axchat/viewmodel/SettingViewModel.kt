/*
 * Settings work runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 设置相关
 */
class SettingViewModel : ViewModel() {
    fun checkExternalPermission() {
        viewModelScope.launch {

        }
    }
}
