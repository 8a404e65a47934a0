/*
 * Behaves like FinishOnClick: invoking it finishes the held activity.
 */
package cn.jalroren.axchat.activity

internal class FinishOnTap(private val activity: UserInfoActivityKt) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
