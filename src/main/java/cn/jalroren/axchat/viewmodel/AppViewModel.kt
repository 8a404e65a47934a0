/*
 * Holds app-wide dependencies and, once init is called, passes each login state to
 * LoginStateCollector. Collection runs on the IO dispatcher inside viewModelScope, so it stops
 * when the ViewModel is cleared; onCleared itself only logs.
 */
package cn.jalroren.axchat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.WebViewPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppViewModel(
    private val imSocket: IMSocket, private val webViewPool: WebViewPool,
    private val fragmentReflectUtil: FragmentLoader, private val application: Application
) : AndroidViewModel(application) {

    companion object {
        const val TAG = "AppViewModel"
    }

    /**
     * Each call launches a separate collecting coroutine.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            LoginClientKt.loginState.collect(LoginStateCollector)
        }
    }

    override fun onCleared() {
        super.onCleared()

        LogServer.debug(TAG, "AppViewModel onCleared")
    }

}
