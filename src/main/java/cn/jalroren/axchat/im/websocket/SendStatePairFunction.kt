/*
 * Suspend function that bundles a cid and its UploadState into a Pair, leaving both unchanged.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState

private object SendStatePairFunction : suspend (String, UploadState) -> Pair<String, UploadState> {
    override suspend fun invoke(cid: String, state: UploadState): Pair<String, UploadState> =
        Pair(cid, state)

}
