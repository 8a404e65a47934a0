/*
 * Fetches a public key from a URL and pairs it with a flag telling whether its RSAKeyType is
 * "public".
 */
package cn.jalroren.axchat.im

import cn.jalroren.axchat.utils.httpClient

import com.alibaba.fastjson.JSON

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

suspend fun requestKey(url: String): Pair<String, Boolean>? {
    try {
        val key = httpClient.get(url).run {
            val jo = JSON.parseObject(bodyAsText())
            // Takes the "data" object, falling back to "setting" when "data" is absent.
            jo?.getJSONObject("data")?:jo?.getJSONObject("setting")
        }

        // Prefers publicKey over RSA_PUBLIC and yields "" when neither exists.
        return "${key?.getString("publicKey")?:key?.getString("RSA_PUBLIC")?:""}" to (key?.getString("RSAKeyType") == "public")
    } catch (t: Throwable) {
        // Any network or parse failure returns null instead of throwing.
        return null
    }

}
