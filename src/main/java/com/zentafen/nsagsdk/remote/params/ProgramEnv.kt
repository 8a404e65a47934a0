/*
 * Wraps a nullable string list in a property named with the backtick-escaped keyword package.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class ProgramEnv(
    var `package`: List<String>? = null
){
    override fun toString(): String {
        return "ProgramEnv(package=${`package`})"
    }
}
