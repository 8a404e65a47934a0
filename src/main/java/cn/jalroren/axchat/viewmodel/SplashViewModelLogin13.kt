/*
 * Failure callback that ignores its Throwable, which may be null, and instead launches the suspend
 * pluginLogin in the view model's coroutine scope.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SplashViewModelLogin13(
    private val viewModel: SplashViewModel,
    private val pluginLogin: suspend () -> Unit
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        viewModel.viewModelScope.launch {
            pluginLogin.invoke()
        }
    }
}
