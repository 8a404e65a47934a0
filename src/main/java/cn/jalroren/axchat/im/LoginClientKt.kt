/*
 * Drives account login against the chat server and publishes its progress as a LoginState2 flow
 * for the UI. login picks a credential encoding from ImConstants.passwordEncryption, fetching a
 * server public key first for two of the modes, and then hands off to doLogin. The private
 * callback classes turn server replies into state changes and forward each event to the caller's
 * ResponseCallback. processLogin is the shared step that stores the token, user info and expiry
 * time in UserConstants, Compose state and preferences. Helpers for SMS picture codes, QR-code
 * login and the current-user fetch use the same server and callback types.
 */
package cn.jalroren.axchat.im

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.AccessTokenInfo
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.utils.SpUtils
import cn.jalroren.axchat.utils.httpClient
import cn.jalroren.axchat.utils.toAliJsonObject
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.EncryptUtils
import torrirex.Base64Utils
import torrirex.DdHttpClient
import torrirex.MessageEncryptor
import torrirex.ResponseCallback
import torrirex.RsaLoginService
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.Volatile

object LoginClientKt {

    /**
     * Starts at LoginStateInit. Only this object writes it, through tryEmit or by setting value;
     * callers observe it read-only through loginState.
     */
    private val _loginState = MutableStateFlow<LoginState2>(LoginState2.LoginStateInit)
    val loginState = _loginState.asStateFlow()

    /**
     * The SupervisorJob means a failed key-fetch coroutine does not cancel the others launched on
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    /**
     * Compose snapshot state, so composables that read it recompose when processLogin or
     * CurrentUserInfoCallback replaces it.
     */
    var userInfo by mutableStateOf<UserInfo?>(null)

    /**
     * Holds the State object itself; the token is changed through .value, never by replacing the
     * field.
     */
    @Volatile
    var token = mutableStateOf<String?>(null)

    /**
     * Returns null when the JSON does not map to AccessTokenInfo, or when any step inside
     * runCatching throws. A missing userInfo fails the !! and also yields null, so a non-null
     * result always carries userInfo.
     */
    private fun processLogin(result: JSONObject): AccessTokenInfo? {
        val resp = result.toJavaObject(AccessTokenInfo::class.java)?: return null
        kotlin.runCatching {
            UserConstants.USER_INFO = resp.userInfo!!
            userInfo = resp.userInfo
            token.value = resp.accessToken.access_token
            UserConstants.setTOKEN(resp.accessToken.access_token)
        }.onFailure { return null }
        // Runs only after the block above succeeded, so the stored access_token is the one just
        // set in UserConstants.
        torrirex.SpUtils.putString("access_token", UserConstants.getToken())
        val expiresIn = resp.accessToken?.expires_in ?: 0
        // Expiry is set at 80% of the server lifetime. For expires_in = 7200 s this gives 1000 ×
        // 7200 × 0.8 = 5,760,000 ms, i.e. now + 96 minutes. A missing expires_in gives 0, so the
        // stored time is simply now.
        val tokenExpireTime = (System.currentTimeMillis() + (1000 * expiresIn * 0.8)).toLong()
        SpUtils.save("tokenExpireTime", tokenExpireTime)
        // zipConfig calls back asynchronously, so UserConstants.config and the config state may be
        // updated after processLogin has already returned.
        resp.userInfo.config?.let {
            val aesDesKey = it
            AppRepository.zipConfig(aesDesKey) { it ->
                UserConstants.config = it
                AppRepository.changeConfigState(ConfigState.OnFinished(it))
            }
        }
        return resp
    }

    /**
     * 请使用login(userName, passWord, responseCallback)
     *
     */
    fun doLogin(userName: String, passWord: String, responseCallback: ResponseCallback<JSONObject>) {
        // Posts the credentials exactly as given. Any encoding and prefixing has already been done
        // by login. DoLoginCallback remembers userName so it can be persisted on success.
        DdHttpClient.post(ImConstants.chatServer + "/login", mapOf(
            "username" to userName,
            "password" to passWord
        ),
            DoLoginCallback(userName, responseCallback))


    }

    /**
     * Posts nothing: the server is expected to identify the session on its own. The reply goes
     * through processLogin just like a password login.
     */
    fun autoLogin( responseCallback: ResponseCallback<JSONObject>) {
        val url = "${DdHttpClient.getImServer()}/api/autoLogin"
        DdHttpClient.get(url, AutoLoginCallback(responseCallback))
    }


     /**
      * Sets the state to Loading before branching. In the two key-fetch modes, doLogin runs later
      * on an IO coroutine, so this method returns before any request is sent.
      */
     fun login(userName: String, passWord: String, responseCallback: ResponseCallback<JSONObject>) {
        val encryption = ImConstants.passwordEncryption
        _loginState.tryEmit(LoginState2.LoginStateLoading)
        if (encryption == "rxx") {
            val mEncryptor = RsaLoginService()
            scope.launch {
                // The server response may hold the key under "data" or "setting", and under
                // "publicKey" or "RSA_PUBLIC". Any network or parse exception makes publicStr
                // null.
                val url = "${ImConstants.chatServer}/api/user/getPublicKey?algorithm=$encryption"
                val publicStr = kotlin.runCatching {
                    val response = httpClient.get(url)
                    val jo = JSON.parseObject(response.bodyAsText())
                    val setting = jo?.getJSONObject("data") ?: jo?.getJSONObject("setting")
                    val keyStr = setting?.getString("publicKey") ?: setting?.getString("RSA_PUBLIC") ?: ""
                    // The boolean is true only when RSAKeyType is exactly "public". It chooses
                    // transformPublicKey; every other value, including a missing one, uses
                    // extractPublicKey.
                    val mod = setting?.getString("RSAKeyType")
                    keyStr to (mod == "public")
                }.getOrNull()
                // let returns the Unit from doLogin or onFail, so result is null only when the key
                // fetch itself failed.
                val result = publicStr?.let { (publicStr, mod) ->
                    val publicKey = if (mod) {
                        mEncryptor.transformPublicKey(publicStr)
                    } else {
                        mEncryptor.extractPublicKey(publicStr)

                    }
                    // return@launch leaves the coroutine, so the "key info" failure below is not
                    // reported a second time.
                    if (publicKey == null) {
                        responseCallback.onFail(DDOkHttpException("登陆失败，验证信息错误"))
                        return@launch
                    }
                    val rUserName = mEncryptor.requestEncryptMessage(userName, publicKey)
                    val rPassword = mEncryptor.requestEncryptMessage(passWord, publicKey)
                    // Both parts must encrypt to non-empty text before the "RXX:"-prefixed values
                    // are sent.
                    if (rUserName.isNullOrEmpty().not() && rPassword.isNullOrEmpty().not()) {
                        doLogin("RXX:$rUserName", "RXX:$rPassword", responseCallback)
                    } else {
                        responseCallback.onFail(DDOkHttpException("登陆失败，验证信息错误"))
                    }
                }
                // Only the callback hears of this failure. loginState keeps the Loading value set
                // above.
                if (result == null) {
                    responseCallback.onFail(DDOkHttpException("登陆失败，密钥信息错误"))
                }
            }
        } else if (encryption == "md5" || encryption == "xx1") {
            // The password goes out as "xx1:" followed by its MD5 hex string; the user name is
            // sent unchanged.
            val md5p = EncryptUtils.encryptMD5ToString(passWord)
            doLogin(userName, "xx1:$md5p", responseCallback)
        } else if (encryption == "xx2") {
            val mEncryptor = MessageEncryptor()
            scope.launch {
                val url = "${ImConstants.chatServer}/api/user/getPublicKey?algorithm=$encryption"
                val publicStr = kotlin.runCatching {
                    val response = httpClient.get(url)
                    val jo = JSON.parseObject(response.bodyAsText())
                    val setting = jo?.getJSONObject("data") ?: jo?.getJSONObject("setting")
                    val keyStr = setting?.getString("publicKey") ?: setting?.getString("RSA_PUBLIC") ?: ""
                    val mod = setting?.getString("RSAKeyType")
                    keyStr to (mod == "public")
                }.getOrNull()
                // The RSAKeyType flag is ignored here: the key string goes straight to
                // MessageEncryptor. Each value is Base64-encoded before encryption and sent with
                // an "SM2:" prefix.
                val result = publicStr?.let { (publicStr, _) ->
                    val rUserName = mEncryptor.requestEncryptMessage(Base64Utils.encodeBase64(userName), publicStr)
                    val rPassword = mEncryptor.requestEncryptMessage(Base64Utils.encodeBase64(passWord), publicStr)
                    if (rUserName.isNullOrEmpty().not() && rPassword.isNullOrEmpty().not()) {
                        doLogin("SM2:$rUserName", "SM2:$rPassword", responseCallback)
                    } else {
                        responseCallback.onFail(DDOkHttpException("登陆失败，验证信息错误"))
                    }
                }
                if (result == null) {
                    responseCallback.onFail(DDOkHttpException("登陆失败，密钥信息错误"))
                }
            }
        } else {
            // Any other setting sends the password in the clear.
            doLogin(userName, passWord, responseCallback)
        }
    }


    /**
     * Lets outside code set the state directly, for example to reset it to LoginStateInit.
     */
    fun changeState(state: LoginState2){
        _loginState.tryEmit(state)
    }

    fun currentLoginState(): LoginState2{
        return _loginState.value
    }


    /**
     * 根据短信验证码KEY，获取图片验证码
     */
    suspend fun requestSmsPicVerifyCode(key: String, responseCallback: ResponseCallback<ByteArray>) {
        // Takes the key returned by requestSmsVerifyCode, so that call must come first. Exceptions
        // thrown by the HTTP client reach the caller of this suspend function, not the callback.
        val result = httpClient.get("${ImConstants.chatServer}/api/login/genVerifyCode?key=$key")
        if (result.status.isSuccess()) {
            val bytes = result.body<ByteArray>()
            responseCallback.onSuccess(bytes)
        } else {
            val msg = "响应不成功 ${result.status.value}"
            responseCallback.onFail(DDOkHttpException(msg))
            return
        }
    }

    /**
     * 获取短信验证码 KEY 之后用查询短信验证码图片
     */
    suspend fun requestSmsVerifyCode(responseCallback: ResponseCallback<String>) {
        // A 2xx reply without data.key is reported as a failure rather than passing an empty key
        // on.
        val result = httpClient.get("${ImConstants.chatServer}/api/login/genVerifyCodeKey")
        if (result.status.isSuccess()) {
            val textResponse = result.bodyAsText()
            val data = textResponse.toAliJsonObject().getJSONObject("data")
            val key = data?.getString("key")
            if (key==null){
                responseCallback.onFail(DDOkHttpException("凭证获取失败"))
                return
            }
            responseCallback.onSuccess(key)
        } else {
            val msg = "响应不成功 ${result.status.value}"
            responseCallback.onFail(DDOkHttpException(msg))
            return
        }
    }

    /**
     * Sends both ids as a JSON body. The reply goes to the caller's callback as is, with no state
     * change or token storage.
     */
    fun <T: JSON> qrcodeLogin(qrcodeId: String,
                              userId: String,
                              responseCallback: ResponseCallback<T>){
       val data =  JSONObject()
        data["qrcodeId"] = qrcodeId
        data["userId"] = userId
        val url = DdHttpClient.getImServer()+"/qrcodeAuth"
        DdHttpClient.post(url, data, responseCallback)
    }

    /**
     * Sends the id as request data and returns the raw reply without touching loginState.
     */
    fun <T: JSON> scanQrcode(qrcodeId: String, responseCallback: ResponseCallback<T>){
        val data =  JSONObject()
        data["qrcodeId"] = qrcodeId
        val url = DdHttpClient.getImServer()+"/scanQrcode"
        DdHttpClient.get(url, data, responseCallback)
    }

    /**
     * Only stores the profile. It does not change loginState.
     */
    fun getCurrentUserInfo(responseCallback: ResponseCallback<JSONObject>){
        val url = DdHttpClient.getImServer()+ "/api/getCurrentUserInfo"
        DdHttpClient.get(url, CurrentUserInfoCallback(responseCallback))
    }


    /**
     * Each event is forwarded to the caller before loginState is updated, so an observer of the
     * flow sees the change after the callback has run.
     */
    private class AutoLoginCallback(private val responseCallback: ResponseCallback<JSONObject>): ResponseCallback<JSONObject> {
        override fun onFail(e: DDOkHttpException?) {
            super.onFail(e)
            responseCallback.onFail(e)
            // A null exception or message becomes an empty failure reason.
            val state = e?.message?:""
            _loginState.value = LoginState2.LoginStateOnFailure(state)
        }

        override fun onNeedModifyPwd(message: String?, extra: String?) {
            super.onNeedModifyPwd(message, extra)
            responseCallback.onNeedModifyPwd(message, extra)
            _loginState.value = LoginState2.LoginStateOnNeedModPwd
        }

        override fun onNeedShowDialog(message: String?) {
            super.onNeedShowDialog(message)
            responseCallback.onNeedShowDialog(message)
            _loginState.value = LoginState2.LoginStateOnShowDialog(message?:"")
        }

        override fun onShowDialogAndExit(message: String?) {
            super.onShowDialogAndExit(message)
            responseCallback.onShowDialogAndExit(message)
            _loginState.value = LoginState2.LoginStateOnShowDialogAndExit(message?:"")
        }

        override fun onSuccess(result: JSONObject) {

            val info = processLogin(result)
            // On this failure path only the callback is told; loginState is not moved out of its
            // current value.
            if (info?.accessToken == null || info.userInfo == null) {
                responseCallback.onFail(DDOkHttpException("登陆失败"))
                return
            } else {
                _loginState.value = LoginState2.LoginStateOnSuccess(info.userInfo, info.accessToken.access_token)
                responseCallback.onSuccess(result)
            }
        }

    }


    /**
     * Unlike the other callbacks, onFail does not call super, and onSuccess records the account
     * name before processing the reply.
     */
    private class DoLoginCallback(private val userName: String,
                                  private val responseCallback: ResponseCallback<JSONObject>) : ResponseCallback<JSONObject> {
        override fun onFail(e: DDOkHttpException?) {
            // A failed login may still carry a data object. It is run through processLogin, so any
            // token or user it contains is stored anyway.
            val conf = e?.jsonObject?.getJSONObject("data")
            val resultCode = e?.jsonObject?.getInteger("resultCode")?:-1
            if (conf!=null) {
                processLogin(conf)
                // -1 also covers a missing resultCode. In that case a generic "登录失败" replaces the
                // server's own error.
                if (resultCode == -1) {
                    _loginState.value = LoginState2.LoginStateOnFailure("登录失败")
                    responseCallback.onFail(DDOkHttpException("登录失败"))
                    return
                }
            }
            val state = e?.message?:""
            _loginState.value = LoginState2.LoginStateOnFailure(state)
            responseCallback.onFail(e)

        }

        override fun onNeedModifyPwd(message: String?, extra: String?) {
            super.onNeedModifyPwd(message, extra)
            responseCallback.onNeedModifyPwd(message, extra)
            _loginState.value = LoginState2.LoginStateOnNeedModPwd
        }

        override fun onNeedShowDialog(message: String?) {
            super.onNeedShowDialog(message)
            responseCallback.onNeedShowDialog(message)
            _loginState.value = LoginState2.LoginStateOnShowDialog(message?:"")
        }

        override fun onShowDialogAndExit(message: String?) {
            super.onShowDialogAndExit(message)
            responseCallback.onShowDialogAndExit(message)
            _loginState.value = LoginState2.LoginStateOnShowDialogAndExit(message?:"")
        }

        override fun onSuccess(result: JSONObject) {
            // Saved before processLogin, so the name is stored even when the reply later turns out
            // unusable.
            torrirex.SpUtils.putString("access_num", userName)
            val info = processLogin(result)
            // The !! below cannot fail, because a non-null result from processLogin always has
            // userInfo.
            val newState = if (info == null) {
                responseCallback.onFail(DDOkHttpException("登录失败"))
                LoginState2.LoginStateOnFailure("登录失败")
            } else {
                responseCallback.onSuccess(result)
                LoginState2.LoginStateOnSuccess(info.userInfo!!, info.accessToken.access_token)
            }
            _loginState.value = newState
        }
    }


    /**
     * Forwards every event unchanged except onSuccess, which validates and caches the profile
     * before forwarding.
     */
    private class CurrentUserInfoCallback(private val responseCallback: ResponseCallback<JSONObject>): ResponseCallback<JSONObject> {
        override fun onFail(e: DDOkHttpException?) {
            super.onFail(e)
            responseCallback.onFail(e)
        }

        override fun onNeedModifyPwd(message: String?, extra: String?) {
            responseCallback.onNeedModifyPwd(message, extra)
        }

        override fun onNeedShowDialog(message: String?) {
            responseCallback.onNeedShowDialog(message)
        }

        override fun onShowDialogAndExit(message: String?) {
            responseCallback.onShowDialogAndExit(message)
        }


        /**
         * Both a null parse result and a user without an id count as failure, and nothing is
         * cached in either case.
         */
        override fun onSuccess(result: JSONObject?) {
            val userInfo = result?.toJavaObject(UserInfo::class.java)
            if (userInfo == null) {
                responseCallback.onFail(DDOkHttpException("用户信息为空！"))
                return
            }
            if (userInfo.id == null) {
                responseCallback.onFail(DDOkHttpException("用户信息为空"))
                return
            }
            // Appends a millisecond timestamp so each fetch yields a new avatar URL. For example,
            // "a.png" becomes "a.png?v=…" and "a.png?x=1" becomes "a.png?x=1&v=…". An empty avatar
            // stays empty.
            var avatar = userInfo.avatar ?: ""
            if (avatar.isNotEmpty()) {
                avatar += if (userInfo.avatar?.contains("?") == true) {
                    "&v=" + System.currentTimeMillis()
                } else {
                    "?v=" + System.currentTimeMillis()
                }
            }
            userInfo.avatar = avatar
            if (userInfo.appLanguage != null) {
                SpUtils.save("userLanguage", userInfo.appLanguage)
            }
            torrirex.UserInfoStore.setUserInfo(userInfo)
            //保存用户信息
            LoginClientKt.userInfo = userInfo
            // Token and account number are reloaded from preferences, written earlier by
            // processLogin and DoLoginCallback. An empty string is used when no value was stored.
            val accessToken = torrirex.SpUtils.getString("access_token", "")
            val accessNum = torrirex.SpUtils.getString("access_num", "")
            UserConstants.ACCOUNT_NUM = accessNum
            UserConstants.TOKEN = accessToken

            // Passes on the original JSON, not the adjusted UserInfo with its timestamped avatar.
            responseCallback.onSuccess(result)
        }

    }

    /**
     * The values carried by loginState. The overridden toString gives short labels such as
     * "Loading" and "OnFailure(reason=…)".
     */
    sealed class LoginState2{

        data object LoginStateInit: LoginState2() {
            override fun toString(): String {
                return "Init"
            }
        }
        data object LoginStateLoading: LoginState2() {
            override fun toString(): String {
                return "Loading"
            }
        }
        data object LoginStateOnEmpty: LoginState2() {
            override fun toString(): String {
                return "OnEmpty"
            }
        }
        /**
         * equals is true when both fields match. hashCode adds the two field hashes, so equal
         * states hash alike.
         */
        data class LoginStateOnSuccess(val userInfo: UserInfo, val accessToken: String): LoginState2() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as LoginStateOnSuccess
                if (userInfo != other.userInfo) return false
                if (accessToken != other.accessToken) return false
                return true
            }

            override fun hashCode(): Int {
                return userInfo.hashCode() + accessToken.hashCode()
            }

            override fun toString(): String {
                return "OnSuccess(userInfo=$userInfo, accessToken=$accessToken)"
            }
        }
        data class LoginStateOnFailure(val reason: String): LoginState2() {
            override fun toString(): String {
                return "OnFailure(reason=$reason)"
            }
        }
        data class LoginStateOnShowDialog(val message: String): LoginState2() {
            override fun toString(): String {
                return "OnShowDialog(message=$message)"
            }
        }
        data class LoginStateOnShowDialogAndExit(val message: String): LoginState2() {
            override fun toString(): String {
                return "OnShowDialogAndExit(message=$message)"
            }
        }
        data object LoginStateOnNeedModPwd: LoginState2() {
            override fun toString(): String {
                return "OnNeedModPwd"
            }
        }
    }
}
