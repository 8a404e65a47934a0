/*
 * Builds BaiduMapPickerViewModel on demand as a Function0, resolving it through Koin against the
 * given activity's ViewModelStore and Koin scope. Optional qualifier, extras and parameters are
 * passed through as supplied.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import cn.jalroren.axchat.viewmodel.BaiduMapPickerViewModel

import org.koin.android.ext.android.getKoinScope

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BaiduMapPickerViewModelInit(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BaiduMapPickerViewModel> {
    override fun invoke(): BaiduMapPickerViewModel {
        // Read when invoke runs rather than at construction, so the activity must be ready by
        // then.
        val store = activity.viewModelStore
        // Without a producer, the activity's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null key leaves the provider to use its default key for the class.
        return resolveViewModel(
            BaiduMapPickerViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }

}
