/*
 * No-argument callback passed to login; it only writes a debug line.
 */
package cn.jalroren.axchat

import cn.jalroren.axchat.logger.LogServer

internal object LoginConfigSuccessLogger : () -> Unit {
    override fun invoke() {
        LogServer.debug("SplashActivityKt", "获取配置成功")
    }

}
