/*
 * Wraps the suspend pluginLogin as a plain no-argument callback by launching it in the view
 * model's coroutine scope.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SplashViewModelLogin12(
    private val viewModel: SplashViewModel,
    private val pluginLogin: suspend () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            pluginLogin.invoke()
        }
    }
}
