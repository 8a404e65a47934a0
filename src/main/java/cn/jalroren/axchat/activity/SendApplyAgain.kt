/*
 * Makes the same request as SendApply, sending the description to userId again, but wires the
 * apply-again success and failure handlers.
 */
package cn.jalroren.axchat.activity

class SendApplyAgain(
    private val activity: UserInfoActivityKt,
    private val userId: String
) : (String) -> Unit {

    override fun invoke(description: String) {
        activity.userInfoViewModel.sendApply(
            description,
            userId,
            SendApplyAgainSuccess(activity),
            SendApplyAgainFailure(activity)
        )
    }
}
