/*
 * Wraps a DevActivity so that invoking it finishes that activity.
 */
package cn.jalroren.axchat.activity

internal class ActivityFinishAction(
    private val activity: DevActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
