/*
 * Defines the selectable entry used by the user-selection lists. The interface holds names, ids,
 * department members and Compose states for the selected, checkable and check-box-visible flags.
 * The Factory companion's invoke lets callers write SelectItem(...) like a constructor. It fills
 * in defaults and returns a SelectItemImpl that just stores each argument. Because the states are
 * passed in, callers decide which MutableState objects items share.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

interface SelectItem {
    var type: ItemType?
    var name: String
    var id: String

    var departmentUsers: List<SelectItem>
    var departmentUserCount: Int

    /**
     * This default getter builds a new state holding true on every read. SelectItemImpl overrides
     * it with the state passed in.
     */
    val checkVisible: MutableState<Boolean>
        get() = mutableStateOf(true)
    var conversationType: String
    var avatar: Any?
    val selected: MutableState<Boolean>
    val checkable: MutableState<Boolean>
    val department: String

    companion object Factory {
        /**
         * By default an item has no department users, a count of 0, a visible check box and an
         * empty department. The selected and checkable states have no default and must be
         * supplied.
         */
        operator fun invoke(
            type: ItemType?,
            conversationType: String,
            name: String,
            id: String,
            avatar: Any?,
            departmentUserCount: Int = 0,
            selected: MutableState<Boolean>,
            checkable: MutableState<Boolean>,
            departmentUsers: List<SelectItem> = emptyList(),
            checkVisible: MutableState<Boolean> = mutableStateOf(true),
            department: String = ""
        ): SelectItem = SelectItemImpl(
            type = type,
            id = id,
            name = name,
            departmentUsers = departmentUsers,
            departmentUserCount = departmentUserCount,
            checkVisible = checkVisible,
            conversationType = conversationType,
            avatar = avatar,
            selected = selected,
            checkable = checkable,
            department = department
        )

        /**
         * This is a plain holder whose properties are exactly the constructor arguments, so items
         * given the same state object show the same selection.
         */
        class SelectItemImpl(
            override var type: ItemType?,
            override var id: String,
            override var name: String,

            override var departmentUsers: List<SelectItem>,
            override var departmentUserCount: Int,

            override val checkVisible: MutableState<Boolean>,
            override var conversationType: String,
            override var avatar: Any?,
            override val selected: MutableState<Boolean>,
            override val checkable: MutableState<Boolean>,
            override val department: String
        ) : SelectItem
    }
}
