/*
 * Koin definition lambda that builds a VoipManager around an IMSocket resolved from the calling
 * scope.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.voip.VoipManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * get<IMSocket>() throws at resolution time if the scope has no IMSocket definition, so that bean
 * must also be declared.
 */
private val VoipManagerFactory = { it: Scope, _: ParametersHolder ->
    VoipManager(it.get<IMSocket>())
}
