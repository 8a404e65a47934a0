/*
 * Koin definition lambda that supplies MessageFileDao by delegating to its getInstance(), ignoring
 * scope and parameters.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.dao.MessageFileDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MessageFileDaoFactory = { _: Scope, _: ParametersHolder ->
    MessageFileDao.getInstance()
}
