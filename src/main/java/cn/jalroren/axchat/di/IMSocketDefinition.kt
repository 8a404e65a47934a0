/*
 * Builds the IMSocket for Koin from the DataBase resolved in the same container, so the first
 * socket request also triggers the lazy database build.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.im.websocket.IMSocket
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IMSocketDefinition : Function2<Scope, ParametersHolder, IMSocket> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): IMSocket =
      cn.jalroren.axchat.im.websocket.IMSocket(scope.get<DataBase>())
}
