/*
 * Kinds of selectable entries; the comparators and the delegate sort and label items by these.
 */
package cn.jalroren.axchat.activity.user.select

enum class ItemType {
    UnDefined,
    Group,
    Department,
    User,
    ALL
}
