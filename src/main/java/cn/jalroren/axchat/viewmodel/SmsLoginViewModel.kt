/*
 * Drives SMS-based login by turning the results of asynchronous network callbacks into state flows
 * that a UI can observe. A picture check first needs a key, which requestSmsVerifyCode fetches.
 * requestPicVerifyCode then uses that key to load the picture bytes. requestSmsCode sends a plain
 * SMS request, or a picture-checked one that first fetches a server public key and passes the
 * mobile number through loginService before sending. verifyCredentials finishes by logging in with
 * the received code and can store the phone number in SpUtils for readPhone.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.httpClient

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.Dispatchers
import io.ktor.http.HttpMethod
import torrirex.RsaService
import kotlinx.coroutines.flow.MutableStateFlow
import torrirex.SpUtils
import torrirex.ResponseCallback
import torrirex.SmsClient
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText

import java.security.PublicKey

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds three separate flows, one per request kind, so a failure in the picture flow does not
 * overwrite the SMS send state and the reverse.
 */
class SmsLoginViewModel(private val loginService: RsaService) : ViewModel() {
    /**
     * Set to Requesting before each SMS send, then to OnSuccess or Failure2 from the SMS callbacks
     * or from an earlier validation or key step.
     */
    private val _smsRequestState = MutableStateFlow<HttpRequestState>(HttpRequestState.Init)
    val smsRequestState = _smsRequestState.asStateFlow()
    /**
     * On success it holds the raw picture bytes from requestSmsPicVerifyCode, with no decoding
     * done here.
     */
    private val _picCodeRequestState = MutableStateFlow<PicCodeRequestState>(PicCodeRequestState.Init)
    val picCodeRequestState = _picCodeRequestState.asStateFlow()
    /**
     * A Success value holds the key string that the picture request used.
     */
    private val _verifyCodeRequestState = MutableStateFlow<RequestState>(RequestState.Init)
    val verifyCodeRequestState = _verifyCodeRequestState.asStateFlow()

    /**
     * Adapts LoginClientKt's callback interface to two lambdas. A success with null data is routed
     * to onFailure, so onSuccess only ever receives a non-null object.
     */
    private fun loginByIm(
        userName: String,
        password: String,
        onSuccess: (JSONObject) -> Unit,
        onFailure: (DDOkHttpException?) -> Unit
    ) {
        viewModelScope.launch {
            LoginClientKt.doLogin(userName, password, object : ResponseCallback<JSONObject> {
                override fun onFail(e: DDOkHttpException?) {
                    onFailure(e)
                }

                override fun onSuccess(data: JSONObject?) {
                    data?.let {
                        onSuccess.invoke(data)
                    } ?: onFailure.invoke(DDOkHttpException("返回数据为null"))

                }
            })
        }
    }

    /**
     * Suspends until the key callback fires, turning the callback into a RequestState return
     * value. A null or failed response becomes Failure2 rather than an exception, so callers only
     * need to branch on the returned type.
     */
    private suspend fun requestSmsVerifyCode(): RequestState = suspendCancellableCoroutine { c ->
        viewModelScope.launch(Dispatchers.IO) {
            LoginClientKt.requestSmsVerifyCode(object : ResponseCallback<String> {
                override fun onFail(e: DDOkHttpException?) {
                    super.onFail(e)
                    // Once the coroutine has been cancelled it must not be resumed, so late
                    // callbacks are dropped here.
                    if (c.isActive)
                        c.resume(RequestState.Failure2("凭证获取失败"))
                }

                override fun onSuccess(s: String?) {
                    if (c.isActive) {
                        if (s == null) {
                            c.resume(RequestState.Failure2("凭证获取失败"))
                            return
                        }
                        c.resume(RequestState.Success(s))
                    }
                }
            })
        }
    }

    private fun savePhone(phone: String) {
        SpUtils.putString("phoneNumber", phone)
    }

    /**
     * Returns an empty string when no number was saved, or when SpUtils returns null.
     */
    fun readPhone(): String {
        return SpUtils.getString("phoneNumber", "") ?: ""
    }

    /**
     * Both flows go to Requesting together. The picture request depends on the key, so it is only
     * made after requestSmsVerifyCode returns Success; otherwise the picture state becomes
     * Failure2 without a second network call.
     */
    fun requestPicVerifyCode() {
        viewModelScope.launch(Dispatchers.IO) {
            _picCodeRequestState.value = PicCodeRequestState.Requesting
            _verifyCodeRequestState.value = RequestState.Requesting
            val codeState = requestSmsVerifyCode()
            _verifyCodeRequestState.value = codeState
            LogServer.debug("requestPicVerifyCode", "$codeState")
            // The Success payload is the key that is passed straight into the picture request.
            if (codeState is RequestState.Success) {
                val code = codeState.code
                LoginClientKt.requestSmsPicVerifyCode(
                    code,
                    object : ResponseCallback<ByteArray> {
                        override fun onFail(e: DDOkHttpException?) {
                            super.onFail(e)
                            _picCodeRequestState.value = PicCodeRequestState.Failure2("接口错误")
                        }

                        override fun onSuccess(result: ByteArray) {
                            _picCodeRequestState.value =
                                PicCodeRequestState.Success(
                                    result
                                )
                        }
                    }
                )
            } else {
                _picCodeRequestState.value = PicCodeRequestState.Failure2("获取凭证失败")
            }
        }
    }

    /** Sends the SMS code: with the picture check's answer and key once a picture check was asked for. */
    fun requestSmsCode(mobile: String, verifyCode: String, verifyCodeKeyState: RequestState) {
        // An empty answer falls back to the plain SMS path, even when a key is available. For
        // example, Success("k") with verifyCode "" calls requestSms.
        if (verifyCodeKeyState is RequestState.Success && verifyCode.isNotEmpty()) {
            requestSmsByPicVerifyCode(mobile, verifyCode, verifyCodeKeyState.code)
        } else {
            requestSms(mobile)
        }
    }

    /**
     * Sends the code without a picture check. The callback result data is ignored; any success
     * counts as sent.
     */
    fun requestSms(mobile: String) {
        _smsRequestState.value = HttpRequestState.Requesting
        // Requesting has already been set, so the flow moves from Requesting straight to Failure2
        // with no network call.
        if (mobile.isEmpty()) {
            _smsRequestState.value = HttpRequestState.Failure2(DDOkHttpException("手机号不能为空"))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            SmsClient.requestSmsCode(mobile, object : ResponseCallback<JSONObject> {
                override fun onFail(e: DDOkHttpException?) {
                    super.onFail(e)
                    _smsRequestState.value = HttpRequestState.Failure2(e)
                }

                override fun onSuccess(data: JSONObject?) {
                    _smsRequestState.value = HttpRequestState.OnSuccess
                }

            })
        }
    }

    /**
     * Runs in order: fetch the public key, build a PublicKey, pass the mobile through
     * requestEncryptMessage, then send with the picture answer and key. Each step that yields null
     * or throws stops the chain with its own Failure2 message, and only the final callback can set
     * OnSuccess.
     */
    fun requestSmsByPicVerifyCode(mobile: String, verifyCode: String, verifyCodeKey: String) {
        _smsRequestState.value = HttpRequestState.Requesting
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val keyUrl = "${ImConstants.chatServer}/api/user/getPublicKey?algorithm=rxx"
                val builder = HttpRequestBuilder()
                builder.url(keyUrl)
                builder.method = HttpMethod.Get
                val response = HttpStatement(builder, httpClient).execute()
                val jsonString = response.bodyAsText()
                val jsonData = JSON.parseObject(jsonString)
                // Accepts either response layout: the "data" object is tried first, then
                // "setting". Within the chosen object, "publicKey" is preferred over "RSA_PUBLIC".
                val jsonObject =
                    jsonData?.getJSONObject("data") ?: jsonData?.getJSONObject("setting")
                val key =
                    jsonObject?.getString("publicKey") ?: jsonObject?.getString("RSA_PUBLIC") ?: ""
                // True only when RSAKeyType is exactly "public". A missing field or any other
                // value gives false.
                val isRsaKey = jsonObject?.getString("RSAKeyType") == "public"
                return@runCatching Pair(key, isRsaKey)
            }.getOrNull()
            // A network error, a body that is not JSON, or any other exception inside runCatching
            // lands here as null.
            if (result == null) {
                _smsRequestState.value = HttpRequestState.Failure2(DDOkHttpException("发送失败，密钥信息错误"))
                return@launch
            }
            val (key, isRsaKey) = result
            // When RSAKeyType is "public", the key string goes to transformPublicKey; in every
            // other case it goes to extractPublicKey.
            val publicKey: PublicKey? = if (!isRsaKey) {
                loginService.extractPublicKey(key)
            } else {
                loginService.transformPublicKey(key)
            }
            if (publicKey == null) {
                _smsRequestState.value = HttpRequestState.Failure2(DDOkHttpException("发送失败，验证信息错误"))
                return@launch
            }
            // The value passed to loginService here is the mobile number, not the picture answer.
            val realVerifyKey = loginService.requestEncryptMessage(mobile, publicKey)
            if (realVerifyKey == null) {
                _smsRequestState.value = HttpRequestState.Failure2(DDOkHttpException("发送失败,凭证信息错误"))
                return@launch
            }
            SmsClient.requestSmsCode(
                "RXX:$realVerifyKey",
                verifyCode,
                verifyCodeKey,
                object : ResponseCallback<JSONObject> {
                    override fun onFail(e: DDOkHttpException?) {
                        super.onFail(e)
                        _smsRequestState.value = HttpRequestState.Failure2(e)
                    }

                    override fun onSuccess(data: JSONObject?) {
                        _smsRequestState.value = HttpRequestState.OnSuccess
                    }

                })
        }
    }

    /**
     * Results are not written to any state flow here. A failure is only logged, and a success only
     * stores the phone number when savePhone is true.
     */
    fun verifyCredentials(savePhone: Boolean, mobile: String, smsCode: String) {
        // The SMS code is sent in the password slot with an "SMS:" prefix, so a code of 123456 is
        // sent as "SMS:123456".
        loginByIm(mobile, "SMS:$smsCode", {
            if (savePhone) {
                // 保存手机号
                this.savePhone(mobile)
            }
        }, {
            LogServer.error(it?.message ?: "")
        })
    }
}
