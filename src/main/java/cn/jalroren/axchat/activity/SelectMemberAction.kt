/*
 * Callable that asks the view model to select members for toId, treating null as empty, and
 * launches the block's receiver through the activity's launcher.
 */
package cn.jalroren.axchat.activity

class SelectMemberAction(
    private val activity: StartMeetingActivity,
    private val toId:String?): () -> Unit {

    override fun invoke() {
        this.activity.getStartMeetingViewModel().selectMember(activity, toId ?: "", block = {
            activity.launcher.launch(this)
        })

    }
}
