/*
 * Supplies a FriendsViewModel for a ComponentActivity through Koin, as a function object usable
 * wherever a () -> FriendsViewModel is expected. Each call gathers the activity's view model
 * store, creation extras and Koin scope, then delegates to resolveViewModel.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import cn.jalroren.axchat.viewmodel.FriendsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves FriendsViewModel through Koin in the activity's view model store. */
internal class FriendsActivityViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FriendsViewModel {
    /**
     * The activity's viewModelStore is read here, so call this only once the activity is attached
     * to its application.
     */
    override fun invoke(): FriendsViewModel {
        val store = activity.viewModelStore
        // Extras from the producer take precedence, and the activity's default extras are used
        // when no producer was given.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Qualifier and parameters are passed through unchanged, and null means none.
        return resolveViewModel(
            FriendsViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
