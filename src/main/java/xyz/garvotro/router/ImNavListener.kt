/*
 * Holds replaceable start, failure and success callbacks, each a no-op by default.
 */
package xyz.garvotro.router

class ImNavListener {
    var onStart: () -> Unit = {}
    var onFailure: (Throwable) -> Unit = {}
    var onSuccess: () -> Unit = {}
}
