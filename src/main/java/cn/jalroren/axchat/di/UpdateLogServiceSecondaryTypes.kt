/*
 * Adjusts the UpdateLogServiceImpl bean definition so that Koin also indexes it under the
 * UpdateLogService type.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.impl.UpdateLogServiceImpl
import torrirex.UpdateLogService
import org.koin.core.definition.BeanDefinition

object UpdateLogServiceSecondaryTypes : Function1<BeanDefinition<UpdateLogServiceImpl>, Unit> {
  /**
   * Appends rather than replaces, so any secondary types already on the definition are kept.
   */
  public override fun invoke(definition: BeanDefinition<UpdateLogServiceImpl>): Unit {
    // Makes the implementation resolvable as UpdateLogService as well
    definition.secondaryTypes = definition.secondaryTypes + UpdateLogService::class
  }
}
