package cn.jalroren.axchat.repo

import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.di.DataStorePreference.privacyPreference
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import torrirex.AppContext
import torrirex.ResponseCallback
import torrirex.SpUtils
import kotlin.coroutines.resume

/*
 * The calls that the start (SplashViewModel) makes on AppRepository:
 * the privacy consent kept in the privacy data store, the config with a failure path, and the user
 * of the token kept from the last log-in.
 */

/** 1 once the user agreed to the privacy policy, else 0. */
fun AppRepository.isAgreePrivacyPolicy(): Flow<Int> =
    AppContext.getApp().privacyPreference.data.map { if (it.isAgree) 1 else 0 }

/** Stores the user's agreement to the privacy policy. */
suspend fun AppRepository.agreePrivacyPolicy() {
    AppContext.getApp().privacyPreference.updateData { agreePrivacyPolicy(it) }
}

/** Hands over the config once read (reading it when it was not read yet), or why it can't be read. */
suspend fun AppRepository.getConfig(onSuccess: (JSONObject) -> Unit, onFailure: (Throwable) -> Unit) {
    val state = configState.takeIf { it is ConfigState.OnFinished } ?: loadConfig()
    val data = state.data
    if (state is ConfigState.OnFinished && data != null) onSuccess(data) else onFailure(DDOkHttpException(state.toString()))
}

/** The signed-in user, from the server with the kept token: a UserInfo, or the DDOkHttpException. */
suspend fun AppRepository.getCurrentUserInfo(): Any? = suspendCancellableCoroutine { continuation ->
    LoginClientKt.getCurrentUserInfo(object : ResponseCallback<JSONObject> {
        override fun onSuccess(data: JSONObject?) {
            if (continuation.isActive) continuation.resume(LoginClientKt.userInfo)
        }

        override fun onFail(e: DDOkHttpException?) {
            if (continuation.isActive) continuation.resume(e)
        }
    })
}

/**
 * Logs in again with the token kept from the last log-in: onSuccess with the user, onFailure when
 * the server refuses it, onDone when there is no token (the user has to log in).
 */
suspend fun AppRepository.requestUserInfo(
    onSuccess: (UserInfo, String) -> Unit,
    onDone: () -> Unit,
    onFailure: (Throwable) -> Unit
) {
    val token = SpUtils.getString("access_token", "")
    if (token.isNullOrEmpty()) {
        onDone()
        return
    }
    UserConstants.TOKEN = token
    when (val userInfo = getCurrentUserInfo()) {
        is UserInfo -> onSuccess(userInfo, token)
        is Throwable -> onFailure(userInfo)
        else -> onDone()
    }
}
