/*
 * Error callback that ignores the throwable, null or not, and sends the user to the view model's
 * common login.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context

class ToCommonLoginOnError(
    private val viewModel: SplashViewModel,
    private val context: Context
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        viewModel.toCommonLogin(context)
    }
}
