/*
 * Builds the selectable list for one department: it fetches raw JSON entries from the old or new
 * service depending on a global flag, converts each one into a SelectItem, sorts them, and adds a
 * select-all entry in front when the list is not empty.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ImConstants
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarUtils.getAvatar
import torrirex.DepartmentService
import torrirex.NewDepartmentService
import torrirex.SelectRepo

class DepartmentServiceDelegate(private val selectRepo: SelectRepo):DepartmentService {
    override suspend fun getDepartment(
        id: String,
        excludeUsers: List<SelectItem>
    ): SnapshotStateList<SelectItem> {
        val newResults = when (ImConstants.useNewDepartmentApi) {
            false -> DepartmentOldService().getDepartment(id)
            else -> NewDepartmentService().getDepartment(id)
        }
        // After mapping, the chained comparators put select-all items first, then departments,
        // then users, then everything else; sortedWith is stable, so fetch order is kept within
        // each group.
        val newMutableState = newResults.map {department ->
            val name = department.getString("name")
            val id = department.getString("id")
            val type = department.getString("type")
            // A missing count becomes 0.
            val count = department.getInteger("count") ?: 0
            val icon = department.getString("icon")
            val itemType = when (type) {
                "user" -> {
                    ItemType.User
                }
                "department" -> {
                    ItemType.Department
                }
                else -> {
                    ItemType.UnDefined
                }
            }

            // Users get an avatar built from userAvatar and id; other types use the entry's icon,
            // or the department drawable when icon is null.
            val newIcon = when (type) {
                "user" -> {
                    getAvatar(department.getString("userAvatar"), id)
                }
                else -> icon ?: R.drawable.department
            }
            // Only applies to newly built items, since a reused selected item keeps its own
            // checkable state.
            val disabled = excludeUsers.find { it.id == id } != null
            // Reuse the already selected item so its state is kept
            selectRepo.selectedItems.find { it.id == id }?:SelectItem(
                type = itemType,
                conversationType = when (type) {
                    "user" -> {
                        "PRIVATE"
                    }
                    "department" -> {
                        "DEPARTMENT"
                    }
                    else -> ""
                },
                name = name,
                id = id,
                avatar = newIcon,
                departmentUserCount = count,
                selected = mutableStateOf(false),
                checkable = mutableStateOf(!disabled)
            )
        }.sortedWith(UserFirstComparator(DepartmentFirstComparator(AllItemFirstComparator())))

        return if (newMutableState.isNotEmpty()) {
            newMutableState.toMutableStateList().apply {
                // Evaluated before the select-all entry is inserted, so it is true only when every
                // fetched item is already selected, which can happen through reused items.
                val allSelect = all { it.selected.value }
                add(0, SelectItem(
                    type = ItemType.ALL,
                    conversationType = "",
                    name = "全选",
                    id = "selectAll",
                    avatar = null,
                    departmentUserCount = 0,
                    selected = mutableStateOf(allSelect),
                    checkable = mutableStateOf(true),
                    checkVisible = mutableStateOf(true)
                ))
            }
        } else  {
            // An empty result gets no select-all entry.
            newMutableState.toMutableStateList()
        }
    }
}
