/*
 * Click handler that opens UserInfoActivityKt for the given user, passing its id under the
 * "userId" extra.
 */
package cn.jalroren.axchat.ui.user

import android.content.Intent
import cn.jalroren.axchat.activity.UserInfoActivityKt
import cn.jalroren.axchat.im.model.UserInfo

class OpenUserInfoAction(
    private val fragment: MyFragment,
    private val info: UserInfo,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.setClass(fragment.requireContext(), UserInfoActivityKt::class.java)
        // Assignment replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("userId", info.id)
        fragment.startActivity(intent)
    }

}
