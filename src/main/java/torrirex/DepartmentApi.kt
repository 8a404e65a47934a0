/*
 * Sends department lookups as GET requests to the IM server. Each method packs its arguments into
 * a parameter map and builds the URL from the server base, API_PREFIX and the endpoint name. It
 * then passes the URL, the map and the caller's callback to DdHttpClient.get.
 */
package torrirex

import com.alibaba.fastjson.JSON
import torrirex.DdHttpClient

object DepartmentApi {

    /**
     * Each endpoint is this path appended to DdHttpClient.imServer, which is read on every call.
     */
    const val API_PREFIX = "/api/department"

    /**
     * 获取部门成员
     */
    fun <T : JSON> getDepartmentAllUsers(departmentId: String,
                                         companyId: String,
                                         responseCallback: ResponseCallback<T>) {
        // mapOf keeps insertion order, so the parameters reach DdHttpClient.get as departmentId,
        // then companyId.
        val param = mapOf(
                "departmentId" to departmentId,
                "companyId" to companyId
        )
        // The base is read again on each call, so a changed server applies to the next request;
        // base X yields X/api/department/getDepartmentAllUsers.
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getDepartmentAllUsers", param, responseCallback)
    }

    /**
     * 获取子部门
     */
    fun <T : JSON> getDepartmentChildren(id: String,
                                         responseCallback: ResponseCallback<T>) {
        // Unlike the other endpoints, this one sends the key as plain id rather than departmentId.
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getDepartmentChildren",
                mapOf("id" to id),
                responseCallback)
    }

    /**
     * 获取部门树
     */
    fun <T : JSON> getDepartmentTree(companyId: String,
                                     responseCallback: ResponseCallback<T>) {
        val param = mapOf("companyId" to companyId)
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getDepartmentTree", param, responseCallback)
    }

    /**
     * 获取部门成员
     */
    fun <T : JSON> getDepartmentUsers(departmentId: String,
                                      companyId: String,
                                      pageable: Pageable,
                                      responseCallback: ResponseCallback<T>) {
        // pageable is passed as a single object value, not split into separate keys, so its
        // encoding is left to DdHttpClient.get.
        val param = mapOf(
                "companyId" to companyId,
                "departmentId" to departmentId,
                "pageable" to pageable
        )
        DdHttpClient.get("${DdHttpClient.getImServer()}$API_PREFIX/getDepartmentUsers", param, responseCallback)
    }
}
