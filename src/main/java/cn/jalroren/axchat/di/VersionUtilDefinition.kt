/*
 * Builds VersionUtilKt from the UpdateLogService binding. That binding resolves only because
 * UpdateLogServiceSecondaryTypes adds the type to UpdateLogServiceImpl.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.utils.VersionUtilKt
import torrirex.UpdateLogService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VersionUtilDefinition : Function2<Scope, ParametersHolder, VersionUtilKt> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder):
      VersionUtilKt = cn.jalroren.axchat.utils.VersionUtilKt(scope.get<UpdateLogService>())
}
