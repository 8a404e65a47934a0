/*
 * Each call looks up a VersionUtilKt in the Koin scope of the given component, passing on the
 * stored qualifier and parameters, and returns it typed only as Any.
 */
package cn.jalroren.axchat.activity

import android.content.ComponentCallbacks
import cn.jalroren.axchat.utils.VersionUtilKt
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class VersionUtilProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any = thisInject.getKoinScope().get(VersionUtilKt::class, qualifier, parameters)
}
