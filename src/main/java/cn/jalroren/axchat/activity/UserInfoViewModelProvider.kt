/*
 * Resolves the UserInfoViewModel through Koin as a no-argument function returning ViewModel. The
 * view model is tied to the given activity's view model store and Koin scope, and the qualifier
 * and parameter lambda are passed through unchanged.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import cn.jalroren.axchat.viewmodel.UserInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UserInfoViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // When no extras producer is given, the activity's default creation extras are used
        // instead.
        return resolveViewModel(
            vmClass = UserInfoViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
