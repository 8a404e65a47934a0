/*
 * Handles login states: a successful login stores the user info, sets the global token and
 * broadcasts both to plugins, while every other state is ignored. It is a stateless singleton fed
 * by AppViewModel.init.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.pluginmanager.PluginManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import torrirex.UserInfoStore
import kotlinx.coroutines.flow.FlowCollector

object LoginStateCollector: FlowCollector<LoginState2> {
    override suspend fun emit(value: LoginState2) {
        if (value is LoginState2.LoginStateOnSuccess) {
            val userInfo = value.userInfo
            val accessToken = value.accessToken
            // Storing the user and the token before the broadcast means plugins that react to the
            // event already see the new values.
            UserInfoStore.setUserInfo(userInfo)
            UserConstants.TOKEN = accessToken
            // The payload goes through a JSON string and back, so plugins receive a plain JSON
            // object made from userInfo's serialized fields, not the userInfo instance itself.
            PluginManager.broadcastEvent(
                "IM_setCurrentUserInfo",
                JSON.parseObject(
                    JSON.toJSONString(
                        JSONObject().apply {
                            put("userInfo", userInfo)
                            put("accessToken", accessToken)
                        }
                    )
                )
            )
        }
    }
}
