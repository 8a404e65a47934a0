/*
 * Performs a challenge–response login. A challenge is fetched on the IO dispatcher and wrapped in
 * a getsignandtokenreq XML request. That request is passed to IdentityVerifier.buildMsg on the
 * Main dispatcher, and the tokeninfo element of the reply is verified against the same challenge.
 * A verified AccessTokenInfo is saved to UserInfoStore, UserConstants and SpUtils before onSuccess
 * receives the user and the token.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.AccessTokenInfo
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.repo.AppRepository
import kotlinx.coroutines.Dispatchers
import torrirex.IdentityVerifier
import torrirex.SpUtils
import torrirex.UserInfoStore
import torrirex.fetchRandom
import torrirex.XmlUtil
import kotlinx.coroutines.withContext

// Fetches a challenge, has it signed, exchanges the token info for an access token and stores it.
internal suspend fun AppRepository.endPointLogin(
    onSuccess: (UserInfo, String) -> Unit,
    onFailure: (DDOkHttpException) -> Unit
) {
    val randomString = withContext(Dispatchers.IO) {
        fetchRandom()
    }

    // A null or empty challenge stops the flow here, before any XML is built or signed.
    if (randomString.isNullOrEmpty()) {
        onFailure.invoke(DDOkHttpException("获取随机数失败"))
        return
    }

    val plainVal = """
                    <?xml version="1.0" encoding="UTF-8"?>
                        <getsignandtokenreq version="1">
                        <challenge>
                        ${randomString}
                        </challenge>
                        </getsignandtokenreq>
                    """.trimIndent()

    // If buildMsg returns anything but a String, the function returns without calling onSuccess;
    // errors reach the caller only through the lambda handed to buildMsg.
    val base64EncryptValue = withContext(Dispatchers.Main) {
        IdentityVerifier.buildMsg(plainVal) {
            onFailure.invoke(it)
        }
    } as? String ?: return

    val attVal = XmlUtil.getXmlValue(base64EncryptValue, "tokeninfo")

    val value = IdentityVerifier.verifyIdentity(randomString, attVal!!)

    if (value is AccessTokenInfo) {

        UserInfoStore.setUserInfo(value.userInfo)

        UserConstants.TOKEN = value.accessToken.access_token

        SpUtils.putString("access_token", UserConstants.getToken())

        SpUtils.putString("access_num", value.userInfo.name)

        onSuccess.invoke(value.userInfo, value.accessToken.access_token)
    }
}
