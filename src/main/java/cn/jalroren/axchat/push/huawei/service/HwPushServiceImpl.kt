/*
 * Writes each new non-empty push token through TokenStore under hwToken; null or empty tokens are
 * ignored.
 */
package cn.jalroren.axchat.push.huawei.service

import com.huawei.hms.push.HmsMessageService
import torrirex.TokenStore

class HwPushServiceImpl : HmsMessageService() {
    override fun onNewToken(token: String?) {
        token?.takeIf { it.isNotEmpty() }?.let {
            TokenStore.writeToken(TokenStore.getHwSp(this), "hwToken", it)
        }
    }
}
