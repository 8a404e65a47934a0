package cn.jalroren.axchat.im.websocket

/**
 * Bundles cid and state into one value so both travel together.
 */
private object SendStatePairFunction : suspend (String, SendState) -> Pair<String, SendState> {
    override suspend fun invoke(cid: String, state: SendState): Pair<String, SendState> =
        Pair(cid, state)

}
