package torrirex

import cn.jalroren.axchat.activity.user.select.DepartmentTreeCallback
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The department children through the newer single call (child departments and their users in one
 * list), used instead of DepartmentOldService when ImConstants.useNewDepartmentApi is on. A failed
 * request gives an empty list.
 */
class NewDepartmentService {
    suspend fun getDepartment(id: String): List<JSONObject> = suspendCancellableCoroutine { continuation ->
        DepartmentApi.getDepartmentChildren(id, DepartmentTreeCallback(continuation))
    }
}
