/*
 * Resolves an IMSocket from the Koin scope of the given component, passing on the optional
 * qualifier and parameter producer, and does a fresh lookup on each invoke.
 */
package cn.jalroren.axchat.activity

import android.content.ComponentCallbacks
import cn.jalroren.axchat.im.websocket.IMSocket
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SmsLoginActivitySpecialInjectDefault1(private val thisInject: ComponentCallbacks,
private val qualifier: Qualifier ?,private val parameters: Function0<ParametersHolder> ?):
Lambda<IMSocket>(0), Function0<IMSocket>{
	override fun invoke(): IMSocket {
		val koinScope = thisInject.getKoinScope()
		return koinScope.get(IMSocket::class, qualifier, parameters)
	}
}
