/*
 * Supplies Koin with the Room database, opened on the application context under the name
 * axchat_db.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.DataBase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataBaseDefinition : Function2<Scope, ParametersHolder, DataBase> {
  /**
   * Throws if Koin was started without an Android context.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder): DataBase =
      androidx.room.Room
  .databaseBuilder<DataBase>(scope.androidContext(), DataBase::class.java, "axchat_db")
  .build()
}
