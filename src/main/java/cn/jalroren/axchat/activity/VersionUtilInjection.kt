/*
 * Resolves a VersionUtilKt from the Koin scope of the given component on every invoke, passing
 * along the optional qualifier and parameters.
 */
package cn.jalroren.axchat.activity

import android.content.ComponentCallbacks
import cn.jalroren.axchat.utils.VersionUtilKt
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VersionUtilInjection(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        // The result is typed as Any, so callers must cast it.
        return thisInject.getKoinScope()
            .get(VersionUtilKt::class, qualifier, parameters)
    }
}
