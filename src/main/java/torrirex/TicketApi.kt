/*
 * Declares Retrofit suspend endpoints for a ticket-based single sign-on server. A ticket-granting
 * ticket is created from form login fields, then traded for service tickets, checked,
 * re-authenticated or deleted. The same interface also covers QR-code login, registration,
 * password change, verification codes and captcha download. Several calls put a TGT into the URL
 * path, so the caller must hold one before using them. Each call returns a nullable result, so
 * callers must handle an absent body.
 */
package torrirex

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zentafen.nsagsdk.remote.entity.BaseEntity
import com.zentafen.nsagsdk.remote.entity.RandomBean
import com.zentafen.nsagsdk.remote.entity.TGTStatusBean
import com.zentafen.nsagsdk.remote.params.ChangePasswdParams
import com.zentafen.nsagsdk.remote.params.RegisterParams
import com.zentafen.nsagsdk.remote.params.SendVerifyCodeParams
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

interface TicketApi {
    /**
     * Sends loginParams as form fields and terminalInfo as a header, and gives back the response
     * as a nullable String.
     */
    @POST("v1/tickets")
    @FormUrlEncoded
    suspend fun createTicketGrantingTicket(
        @Header("Terminal-Info") terminalInfo: String,
        @FieldMap loginParams: Map<String, String>
    ): String?


    /**
     * T GT请求新ST
     */
    @POST("v1/tickets/{tgt}")
    @FormUrlEncoded
    suspend fun grantServiceTicket(
        @Path("tgt") tgt: String,
        @Field("service") service: String
    ): String?

    /**
     * 清除T GT和所有相关ST
     */
    @DELETE("v1/tickets/{tgt}")
    suspend fun destroyTicket(@Path("tgt") tgt: String): String?

    /**
     * 获取TGT状态
     */
    @GET("v1/tickets/{tgt}/status")
    suspend fun getTicketStatus(@Path("tgt") tgt: String): BaseEntity<TGTStatusBean?>?

    @POST("v1/tickets/tgtId/changePassword")
    suspend fun changePassword(@Body changePasswdParams: ChangePasswdParams): String?

    @POST("v1/portal/user/register")
    suspend fun register(@Body registerParams: RegisterParams): JsonElement?

    /**
     * 获取randomId
     */
    @GET("v1/svs/random")
    suspend fun getRandom(): BaseEntity<RandomBean?>?

    /**
     * 获取二维码编码
     */
    @GET("v1/sso/qr/{code}")
    suspend fun getQrCode(@Path("code") code: String): BaseEntity<JsonObject?>?

    @POST("v1/sso/qr/{tgt}/{code}")
    suspend fun confirmQrCode(
        @Path("tgt") tgt: String,
        @Path("code") code: String
    ): BaseEntity<String?>?

    @DELETE("v1/sso/qr/{code}")
    suspend fun cancelQrCode(@Path("code") code: String): BaseEntity<String?>?

    /**
     * 重新认证
     */
    @POST("v1/tickets/{tgtId}/reAuth")
    @FormUrlEncoded
    suspend fun reAuthenticate(
        @Header("Terminal-Info") terminalInfo: String,
        @FieldMap loginParams: Map<String, String>,
        @Path("tgtId") tgtId: String
    ): String?

    @POST("v1/sso/getVerifyCode")
    suspend fun getVerifyCode(@Body body: SendVerifyCodeParams): JsonObject?

    @GET("v1/portal/captcha")
    @Streaming
    suspend fun getCaptcha(): ResponseBody?
}
