/*
 * Sends GET requests for the role tree under the /api/role path of the IM server, and the caller's
 * callback receives the response.
 */
package torrirex

import com.alibaba.fastjson.JSON

/**
 * 角色树相关api
 */
object RoleApi {

    const val API_PREFIX = "/api/role"

    /**
     * 获取角色树
     * @param companyId String 单位id
     */
    fun <T : JSON> getRoleTree(
        companyId: String,
        responseCallback: ResponseCallback<T>,
    ) {
        // The server address is read on every call, so a changed address applies to the next
        // request.
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getRoleTree",
            mapOf("companyId" to companyId),
            responseCallback,
        )
    }
    /**
     * Hits the same endpoint but also sends roleId and the Pageable object itself, which
     * DdHttpClient has to turn into parameters.
     */
    fun <T : JSON> getRoleTree(
        roleId: String,
        companyId: String,
        pageable: Pageable,
        responseCallback: ResponseCallback<T>,
    ) {
        DdHttpClient.get(
            "${DdHttpClient.getImServer()}$API_PREFIX/getRoleTree",
            mapOf("companyId" to companyId, "roleId" to roleId, "pageable" to pageable),
            responseCallback,
        )
    }
}
