/*
 * Pairs a policy URL state with a privacy preference, unchanged, giving exactly the value type
 * PrivacyStateCollector consumes.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.data.PrivacyPreference
import cn.jalroren.axchat.im.constants.PolicyUrlState

class PrivacyStateCombiner {
    suspend operator fun invoke(state: PolicyUrlState, preference: PrivacyPreference): Pair<PolicyUrlState, PrivacyPreference>{
        return Pair(state,preference)
    }
}
