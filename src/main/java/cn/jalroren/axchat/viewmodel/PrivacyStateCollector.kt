/*
 * Maps each pair of policy URL state and privacy preference onto the view model's privacy dialog
 * state; the three checks run in order and the last match wins. For example, HasUrl with isAgree
 * false gives Show, HasUrl with isAgree true skips Show and ends on Close, and HasNotUrl always
 * ends on Close.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.data.PrivacyPreference
import cn.jalroren.axchat.im.constants.PolicyUrlState
import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.flow.FlowCollector

class PrivacyStateCollector(private val viewModel: SplashViewModel) :
    FlowCollector<Pair<PolicyUrlState, PrivacyPreference>> {
    override suspend fun emit(value: Pair<PolicyUrlState, PrivacyPreference>) {
        val (state: PolicyUrlState, preference: PrivacyPreference) = value
        LogServer.debug("SplashViewModel", "$state ${preference.isAgree}")
        if (state is PolicyUrlState.HasNotUrl) {
            viewModel._showPrivacyDialog.value = DialogState.Close
        }
        if (state is PolicyUrlState.HasUrl && !preference.isAgree) {
            viewModel._showPrivacyDialog.value = DialogState.Show
        }
        if (preference.isAgree) {
            viewModel._showPrivacyDialog.value = DialogState.Close
        }
    }
}
