/*
 * A callable that finishes the held activity when invoked, used as a button's onClick.
 */
package cn.jalroren.axchat.activity

internal class FinishOnClick(private val activity: UserInfoActivityKt) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
