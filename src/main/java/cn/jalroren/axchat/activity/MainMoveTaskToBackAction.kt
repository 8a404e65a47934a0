/*
 * Sends the main activity's task to the background when invoked.
 */
package cn.jalroren.axchat.activity

private class MainMoveTaskToBackAction(private val mainActivity: MainActivityKt) : () -> Unit {
    override fun invoke() {
        mainActivity.moveTaskToBack(true)
    }
}
