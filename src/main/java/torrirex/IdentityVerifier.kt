package torrirex

import cn.jalroren.axchat.im.TrustClient
import cn.jalroren.axchat.im.model.AccessTokenInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The end-point (trusted device) log-in of the start (SplashViewModel): the server's challenge,
 * signed on the device into a token message, is exchanged for an access token.
 */
object IdentityVerifier {

    /**
     * Has the device sign plain (the challenge request) and returns the signed message with its
     * <tokeninfo>. No signing agent is part of this program, so this reports the failure through
     * onFailure and returns null.
     */
    @JvmStatic
    fun buildMsg(plain: String, onFailure: (DDOkHttpException) -> Unit): Any? {
        onFailure(DDOkHttpException("no end-point signing agent on this device"))
        return null
    }

    /** Exchanges the signed token info for the user and the access token: an AccessTokenInfo, or the DDOkHttpException. */
    suspend fun verifyIdentity(challenge: String, tokenInfo: String): Any? = suspendCancellableCoroutine { continuation ->
        TrustClient.verifyIdentity(challenge, tokenInfo, object : ResponseCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val info = runCatching { JSON.toJavaObject(data as JSONObject, AccessTokenInfo::class.java) }.getOrNull()
                if (continuation.isActive) continuation.resume(info)
            }

            override fun onFail(e: DDOkHttpException?) {
                if (continuation.isActive) continuation.resume(e)
            }
        })
    }
}

/** The server's challenge for the end-point log-in, or null when it can't be had. */
suspend fun fetchRandom(): String? = suspendCancellableCoroutine { continuation ->
    TrustClient.generatorChallenge(object : ResponseCallback<Any?> {
        override fun onSuccess(data: Any?) {
            val random = (data as? JSONObject)?.let { it.getString("challenge") ?: it.getString("random") } ?: data as? String
            if (continuation.isActive) continuation.resume(random)
        }

        override fun onFail(e: DDOkHttpException?) {
            if (continuation.isActive) continuation.resume(null)
        }
    })
}
