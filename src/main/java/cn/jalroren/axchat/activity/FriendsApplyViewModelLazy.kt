package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the Koin-managed [FriendsApplyViewModel] for the activity's view model delegate.
 * Falls back to the activity's default creation extras when no producer is given or it yields none.
 */
class FriendsApplyViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * The opt-in is required because resolveViewModel is marked KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The activity's store retains the instance across configuration changes, so later calls
        // return the existing model.
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // Uses the activity's Koin scope, so definitions scoped to this activity can be resolved.
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            FriendsApplyViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
