/*
 * Declares Retrofit suspend endpoints for the client: policy and services fetches, log and health
 * uploads, VPN address and ticket lookups, login by ticket or code, version and user info, and
 * binding or unbinding WeChat and DingTalk accounts. Fixed paths are resolved against the Retrofit
 * base URL, while @Url methods take a full or relative address on each call. Most responses are
 * wrapped in BaseEntity; the proxy policy calls return raw text and the login calls return only
 * the HTTP response.
 */
package torrirex

import com.google.gson.JsonElement
import com.zentafen.nsagsdk.remote.entity.BaseEntity
import com.zentafen.nsagsdk.remote.entity.MyPolicyBean
import com.zentafen.nsagsdk.remote.entity.PubPolicyBean
import com.zentafen.nsagsdk.remote.entity.ServicesBean
import com.zentafen.nsagsdk.remote.entity.UpgradeBean
import com.zentafen.nsagsdk.remote.entity.UserInfoBean
import com.zentafen.nsagsdk.remote.entity.VpnIpBean
import com.zentafen.nsagsdk.remote.entity.VpnTicket
import com.zentafen.nsagsdk.remote.params.HealthParams
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface BackendApi {

    /**
     * Sends text/plain as the Accept header by default and returns the body as a plain string.
     */
    @GET(value = "client/android/client.properties")
    suspend fun _proxyPolicy(@Header(value = "Accept") accept: String = "text/plain"): String

    /**
     * Same request, but sent to a caller-supplied URL that replaces the fixed path.
     */
    @GET
    suspend fun _proxyPolicy(@Header(value = "Accept") accept: String = "text/plain", @Url nodeUrl: String): String

    @GET(value = "client/services.json")
    suspend fun getServices(): BaseEntity<ServicesBean>

    /**
     * Sends one multipart file part, with desc and verifyCode as query parameters; a null value
     * leaves that parameter out.
     */
    @POST(value = "v1/client/logs")
    @Multipart
    suspend fun clientLogs(@Part() file: MultipartBody.Part, @Query(value = "desc", encoded = false) desc: String?, @Query(value = "verifyCode", encoded = false) verifyCode: String? = null): String

    @POST(value = "v1/my/health/android")
    suspend fun postHealth(@retrofit2.http.Body() body: HealthParams): String

    @GET(value = "v1/my/vpn/ip")
    suspend fun getVpnIp(): BaseEntity<VpnIpBean>

    @GET
    suspend fun fetchNode(@Url() nodeUrl: String): BaseEntity<String>

    @GET
    suspend fun fetchNodeWithExt(@Url nodeUrl: String, @Query(value = "ext", encoded = false) ext: String): BaseEntity<String>

    /**
     * Same request shape as fetchNodeWithExt.
     */
    @GET
    suspend fun fetchNodeByExt(@Url nodeUrl: String, @Query(value = "ext", encoded = false) ext: String): BaseEntity<String>

    @GET
    suspend fun fetchVpnTicket(@Url() nodeUrl: String): BaseEntity<VpnTicket>

    @GET(value = "v1/my/policy")
    suspend fun getMyPolicy(): BaseEntity<MyPolicyBean>

    @GET(value = "v1/pub/android/policy")
    suspend fun getPubPolicy(): BaseEntity<PubPolicyBean>

    /**
     * Response<Void> exposes only the status and headers; no body is converted.
     */
    @GET(value = "login")
    suspend fun login(@Query(value = "ticket", encoded = false) ticket: String): Response<Void>

    @GET(value = "login")
    suspend fun loginWithCode(@Query(value = "code", encoded = false) code: String): Response<Void>

    @GET(value = "v1/pub/android/version")
    suspend fun getUpgrade(): BaseEntity<UpgradeBean>

    @GET(value = "v1/portal/user")
    suspend fun getUserInfo(): BaseEntity<UserInfoBean>

    @POST(value = "v1/portal/user/bindWeChatByCode")
    suspend fun bindWeChat(@retrofit2.http.Body() body: RequestBody): BaseEntity<JsonElement>

    @POST(value = "v1/portal/user/unbindWeChat")
    suspend fun unbindWeChat(): BaseEntity<JsonElement>

    @POST(value = "v1/portal/user/bindDingTalkByCode")
    suspend fun bindDingTalk(@retrofit2.http.Body() body: RequestBody): BaseEntity<JsonElement>

    @POST(value = "v1/portal/user/unbindDingTalk")
    suspend fun unbindDingTalk(): BaseEntity<JsonElement>
}
