/*
 * Coroutine body that asks the activity's view model for the state of conferenceId and then
 * returns Unit at once, finishing in one step.
 */
package cn.jalroren.axchat.activity

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class LiveActivityOnCreateConference(
    private val activity: LiveActivity,
    private val conferenceId: String
):Function2<CoroutineScope,Continuation<Unit>,Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.liveViewModel.requestConferenceState(conferenceId)
        return Unit
    }
}
