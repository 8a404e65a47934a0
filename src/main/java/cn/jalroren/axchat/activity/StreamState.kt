/*
 * Sealed stream state: Init, or OnSuccess pairing an id with a WebRTC MediaStream that may be
 * null.
 */
package cn.jalroren.axchat.activity

import org.webrtc.MediaStream

sealed class StreamState {
    data object Init : StreamState()

    data class OnSuccess(
        val id: String,
        val stream: MediaStream?,
    ) : StreamState()
}
