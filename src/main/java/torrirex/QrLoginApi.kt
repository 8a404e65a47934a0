/*
 * Retrofit endpoints for a QR-code login flow, both POSTing to a caller-supplied URL: one fetches
 * login info and one confirms the login.
 */
package torrirex

import com.zentafen.nsagsdk.remote.entity.IDaaSBaseEntity
import com.zentafen.nsagsdk.remote.entity.QrLoginConfirmBody
import com.zentafen.nsagsdk.remote.entity.QrLoginInfoBody
import com.zentafen.nsagsdk.remote.entity.loginInfoBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface QrLoginApi {
    /**
     * Sends a default-constructed body when the caller passes none.
     */
    @POST
    suspend fun loginInfo(
        @Url url: String,
        @Body params: QrLoginInfoBody = QrLoginInfoBody()
    ): IDaaSBaseEntity<loginInfoBean>

    @POST
    suspend fun confirmQrLogin(@Url url: String, @Body loginConfirmBody: QrLoginConfirmBody): IDaaSBaseEntity<String>
}
