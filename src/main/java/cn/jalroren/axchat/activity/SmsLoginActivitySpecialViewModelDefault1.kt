/*
 * Resolves the SmsLoginViewModel for an activity through Koin and keeps it in that activity's
 * ViewModelStore. The qualifier and parameter producer are passed through unchanged.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import cn.jalroren.axchat.viewmodel.SmsLoginViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

class SmsLoginActivitySpecialViewModelDefault1(private val thisViewModel: ComponentActivity,
private val qualifier: Qualifier ?,private val extrasProducer: Function0<CreationExtras> ?,private val parameters: Function0<ParametersHolder> ?):
Lambda<ViewModel>(0), Function0<ViewModel>{
	override fun invoke(): ViewModel {
		val activity = thisViewModel
		val viewModelStore = activity.viewModelStore
		// Fall back to the activity's default extras when no producer is given or it yields none
		val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
		// The Koin scope comes from the activity, so the dependencies are resolved from that
		// scope.
		val koinScope = activity.getKoinScope()
		return resolveViewModel(SmsLoginViewModel::class, viewModelStore,
		extras = extras, qualifier = qualifier, scope = koinScope,
		parameters = parameters)
	}
}
