/*
 * Pairs a fixed id with a mutable state string that starts null.
 */
package com.zentafen.pasovat

class Connection(val id: String) {
    var state: String? = null
}
