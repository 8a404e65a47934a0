/*
 * Invoking it makes the activity's group view model load my groups.
 */
package cn.jalroren.axchat.activity

/**
 * 加载我的群组列表。
 */
internal class LoadGroupsAction(
    private val activity: FileShareReceiverActivity
) {
    operator fun invoke() {
        activity.myGroupViewModel.loadMyGroups()
    }
}
