/*
 * Callback that moves the activity's task to the back, then finishes the activity.
 */
package cn.jalroren.axchat.activity

class MoveTaskToBackAction(private val activity: FileShareReceiverActivity) :
    () -> Unit {
    override fun invoke() {
        activity.moveTaskToBack(true)
        activity.finish()
    }
}
