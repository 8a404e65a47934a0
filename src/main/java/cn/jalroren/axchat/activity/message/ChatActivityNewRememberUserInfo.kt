/*
 * Copies each login state emitted by LoginClientKt.loginState into the given Compose state,
 * suspending while collection runs.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState

import cn.jalroren.axchat.im.LoginClientKt

suspend fun collectUserInfo(userInfoState: MutableState<LoginClientKt.LoginState2>){
    LoginClientKt.loginState.collect{
        userInfoState.value = it
    }
}
