/*
 * Sends a friend application with the entered description to userId through the activity's view
 * model, reporting the result through SendApplySuccess and SendApplyFailure.
 */
package cn.jalroren.axchat.activity

class SendApply(
    private val activity: UserInfoActivityKt,
    private val userId: String
) : (String) -> Unit {

    override fun invoke(description: String) {
        activity.userInfoViewModel.sendApply(
            description,
            userId,
            SendApplySuccess(activity),
            SendApplyFailure(activity)
        )
    }
}
