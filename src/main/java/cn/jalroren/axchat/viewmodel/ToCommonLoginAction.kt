/*
 * No-argument callback that sends the user to the view model's common login with the held context.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context

class ToCommonLoginAction(
    private val viewModel: SplashViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toCommonLogin(context)
    }
}
