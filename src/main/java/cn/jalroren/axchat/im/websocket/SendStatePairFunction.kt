package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState as SendState

/**
 * Bundles cid and state into one value so both travel together.
 */
private object SendStatePairFunction : suspend (String, SendState) -> Pair<String, SendState> {
    override suspend fun invoke(cid: String, state: SendState): Pair<String, SendState> =
        Pair(cid, state)

}
