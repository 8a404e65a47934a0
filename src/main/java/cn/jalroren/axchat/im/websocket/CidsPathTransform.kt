/*
 * Turns a cid into a query pair, so "abc" becomes "cids=abc".
 */
package cn.jalroren.axchat.im.websocket

private object CidsPathTransform : (String) -> CharSequence {
    override fun invoke(it: String) = "cids=$it"

}
