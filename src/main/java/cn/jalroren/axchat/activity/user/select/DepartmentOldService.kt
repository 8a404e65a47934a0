/*
 * Loads a department's contents through the older API by running the users request and then the
 * tree request, each wrapped as a suspending call, and joining the two JSON lists.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.alibaba.fastjson.JSONObject
import torrirex.DepartmentApi
import torrirex.Pageable
import kotlinx.coroutines.suspendCancellableCoroutine

class DepartmentOldService {
    // Department users first, followed by the department tree
    suspend fun getDepartment(id:String):SnapshotStateList<JSONObject> =  requestDepartment(id).toMutableStateList().apply {
        // Runs only after the users request has finished, so the two requests are sequential
        // rather than parallel.
        addAll(requestDepartmentTree(id).toMutableStateList())
    }

    private suspend fun requestDepartment(id: String): List<JSONObject> {
        // Suspends until the callback resumes it; a failed request resumes with an empty list
        // instead of throwing.
        return suspendCancellableCoroutine { continuation ->
            val pageable = Pageable()
            // Large page size so that all users come back in one request
            pageable.size = 100000
            DepartmentApi.getDepartmentUsers(id, id, pageable, DepartmentUsersCallback(continuation))
        }
    }

    private suspend fun requestDepartmentTree(id:String):List<JSONObject> {
        return suspendCancellableCoroutine { continuation->
            DepartmentApi.getDepartmentTree(id, DepartmentTreeCallback(continuation))
        }
    }
}
