/*
 * Sealed states for a conference request: Init, Loading, Failure2 with a reason, or Success with
 * title and users.
 */
package cn.jalroren.axchat.activity

sealed class ConferenceState {
    data object Init : ConferenceState()

    data object Loading : ConferenceState()

    data class Failure2(val reason: String) : ConferenceState()

    data class Success(
        val title: String,
        val users: List<String>,
    ) : ConferenceState()
}
