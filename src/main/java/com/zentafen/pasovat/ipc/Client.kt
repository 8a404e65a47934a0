/*
 * Treats any Error with a nonzero id as a failure.
 */
package com.zentafen.pasovat.ipc

fun Error.isErr(): Boolean {
    return this.id != 0
}
