/*
 * Wraps the contact HTTP endpoints of the IM server, each call sending through DdHttpClient with
 * the caller's callback. Every URL is the server address from DdHttpClient.getImServer(), then
 * API_PREFIX, then the action name. Changes of state (agree, apply, delete) go by POST, and
 * queries go by GET. No method returns a value: results reach the caller only through the
 * ResponseCallback.
 */
package torrirex

import com.alibaba.fastjson.JSON

object ContactApi {

    /**
     * 联系人 接口前缀
     */
    const val API_PREFIX = "/api/contact"

    /**
     * 同意添加用户
     * @param contactId String
     * @param responseCallback ResponseCallback<T>
     */
    fun <T : JSON> agreeAddContact(contactId: String, responseCallback: ResponseCallback<T>) {
        // The contact id is the only request field; no check is made that it is non-empty.
        val map = mapOf("contactId" to contactId)
        DdHttpClient.post("${DdHttpClient.getImServer()}${API_PREFIX}/agreeAddContact", map, responseCallback)
    }

    /**
     * 申请添加联系人
     * @param contactId String
     * @param description String
     * @param responseCallback ResponseCallback<T>
     */
    fun <T : JSON> applyAddContact(contactId: String, description: String, responseCallback: ResponseCallback<T>) {
        // Both fields go in one map, so the applicant's description travels with the target id.
        val map = mapOf("contactId" to contactId, "description" to description)
        DdHttpClient.post("${DdHttpClient.getImServer()}${API_PREFIX}/applyAddContact", map, responseCallback)
    }

    /**
     * 删除联系人
     * @param contactId String
     * @param responseCallback ResponseCallback<T>
     */
    fun <T : JSON> deleteContact(contactId: String, responseCallback: ResponseCallback<T>) {
        val map = mapOf("contactId" to contactId)
        DdHttpClient.post("${DdHttpClient.getImServer()}${API_PREFIX}/deleteContact", map, responseCallback)
    }

    /**
     * 获取我的所有联系人
     * @param responseCallback ResponseCallback<T>
     */
    fun <T : JSON> getMyAllContacts(responseCallback: ResponseCallback<T>) {
        // Null parameters, since listing all contacts needs no filter.
        DdHttpClient.get("${DdHttpClient.getImServer()}${API_PREFIX}/getMyAllContacts", null, responseCallback)
    }

    /**
     * 获取联系人邀请列表
     * @param res ResponseCallback<T>
     */
    fun <T : JSON> getMyContactApplies(pageable: Pageable, res: ResponseCallback<T>) {
        // The Pageable object is put into the map as it is, so how it is encoded depends on
        // DdHttpClient.get.
        val map = mapOf("pageable" to pageable)
        DdHttpClient.get("${DdHttpClient.getImServer()}${API_PREFIX}/isContact", map, res)
    }

    /**
     * 是否是联系人
     * @param contactId String
     * @param responseCallback ResponseCallback<T>
     */
    fun <T : JSON> isContact(contactId: String, responseCallback: ResponseCallback<T>) {
        val map = mapOf("contactId" to contactId)
        DdHttpClient.get("${DdHttpClient.getImServer()}${API_PREFIX}/isContact", map, responseCallback)

    }
}
