package torrirex

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.jalroren.axchat.activity.user.select.SelectItem

/**
 * The children (departments and users) of one department as select-users items, implemented
 * by DepartmentServiceDelegate.
 */
interface DepartmentService {
    suspend fun getDepartment(id: String, excludeUsers: List<SelectItem>): SnapshotStateList<SelectItem>
}
