/*
 * Pairs a server id with its connection; name server, route and address fields start null.
 */
package com.zentafen.pasovat

class Session(val serverId: String, val conn: Connection) {
    internal var nameSeverList: Array<String>? = null
    internal var routeList: Array<String>? = null
    internal var virtualAddress: String? = null
}
