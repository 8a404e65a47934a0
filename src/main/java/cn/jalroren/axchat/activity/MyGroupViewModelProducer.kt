/*
 * Builds a MyGroupViewModel on demand through Koin's resolveViewModel, bound to the activity's
 * view-model store and Koin scope. Repeated calls with the same store and key return the stored
 * instance instead of creating a new one.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import cn.jalroren.axchat.viewmodel.MyGroupViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MyGroupViewModelProducer(
    ac: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<MyGroupViewModel>(0),
    () -> MyGroupViewModel {
    private val activity = ac
    override fun invoke(): MyGroupViewModel {
        val viewModelStore = activity.viewModelStore
        // Caller-supplied extras take precedence; with no producer, the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        val kClass = MyGroupViewModel::class
        // The null argument is the view-model key, so the store's default key for the class is
        // used. The qualifier and parameters are passed through unchanged.
        return resolveViewModel(
            kClass,
            viewModelStore,
            null,
            extras = extras,
            qualifier,
            scope,
            parameters
        )

    }

}
