/*
 * Click callback that finishes the given activity when invoked, such as from the back button.
 */
package cn.jalroren.axchat.activity

class FriendsApplyFinishAction(private val activity: FriendsApplyActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
