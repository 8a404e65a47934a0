/*
 * Each call looks up a VoipManager in the Koin scope of the given component, passing on the stored
 * qualifier and parameters, and returns it typed only as Any.
 */
package cn.jalroren.axchat.activity

import android.content.ComponentCallbacks
import cn.jalroren.axchat.voip.VoipManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class VoipManagerProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any = thisInject.getKoinScope().get(VoipManager::class, qualifier, parameters)
}
