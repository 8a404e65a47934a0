/*
 * Extension functions on BackendApi that build a request body or URL and pass it to a lower-level
 * call on the same API. Both mobile-code functions send the same JSON body and differ only in the
 * call they use; the ticket functions append a fixed path to a node base URL.
 */
package remote.service

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.zentafen.nsagsdk.remote.entity.BaseEntity
import com.zentafen.nsagsdk.remote.entity.VpnTicket
import torrirex.BackendApi
import torrirex.MediaTypes
import torrirex.Messages
import torrirex.RequestBodies
import retrofit2.http.Query
import retrofit2.http.Url

internal suspend fun BackendApi.verifyMobileCode(code: String): BaseEntity<JsonElement> {
    val bodyJson = JsonObject()
    bodyJson.add("mobile", JsonPrimitive(true))
    bodyJson.add("code", JsonPrimitive(code))
    // For code "1234" the body text is {"mobile":true,"code":"1234"}.
    val requestBody = RequestBodies.create(
        bodyJson.toString(),
        MediaTypes.parse("application/json; charset=utf-8")
    )
    return bindDingTalk(requestBody)
}

internal suspend fun BackendApi.submitMobileCode(code: String): BaseEntity<JsonElement> {
    val bodyJson = JsonObject()
    bodyJson.add("mobile", JsonPrimitive(true))
    bodyJson.add("code", JsonPrimitive(code))
    val requestBody = RequestBodies.create(
        bodyJson.toString(),
        MediaTypes.parse("application/json; charset=utf-8")
    )
    return bindWeChat(requestBody)
}

internal suspend fun BackendApi.proxyTicket(@Url nodeUrl:String): BaseEntity<String> {
    // This is plain string concatenation, so nodeUrl must end with "/": a base ending in "/api/"
    // gives "/api/v1/my/proxy/ticket", but "/api" gives "/apiv1/my/proxy/ticket".
    return fetchNode(nodeUrl + "v1/my/proxy/ticket");
}

internal suspend fun BackendApi.vpnTicket(@Url nodeUrl:String): BaseEntity<VpnTicket> {
    return fetchVpnTicket(nodeUrl + "v1/my/vpn/ticket");
}

internal suspend fun BackendApi.vpnTicketWithExt(@Url nodeUrl:String, @Query("ext") ext:String): BaseEntity<String> {
    return fetchNodeByExt(nodeUrl + "v1/my/vpn/ticket", ext)
}

internal suspend fun BackendApi.proxyTicketWithExt(@Url nodeUrl:String, @Query("ext") ext:String): BaseEntity<String> {
    return fetchNodeWithExt(nodeUrl + "v1/my/proxy/ticket", ext)
}

/**
 * 将login()的结果拼接在固定的HTTP响应头之后返回
 */
internal suspend fun BackendApi.proxyPolicy(@Url nodeUrl:String? = null): String {
    // The empty line after the headers ends the HTTP head, so the _proxyPolicy() result becomes
    // the response body.
    return Messages.combine("HTTP/1.1 200\r\n" +
            "Content-Type: text/plain;charset=UTF-8\r\n" +
            "Pragma: no-cache\r\n" +
            "Server: trp\r\n" +
            "\r\n", _proxyPolicy())

}
