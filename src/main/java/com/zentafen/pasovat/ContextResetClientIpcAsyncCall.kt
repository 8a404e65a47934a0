/*
 * Calls a named IPC endpoint with a client-reset request and suspends until callRaw's callback
 * delivers the JSON reply, which is decoded into Response<Unit> and returned.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume

suspend fun contextResetClientIpcAsyncCall(
    client: BasicIpcClient,
    name: String,
    args: ContextResetClientRequest
): Response<Unit> {
    // If the caller is cancelled while waiting, a later resume from the callback is ignored, so
    // that reply is dropped.
    return suspendCancellableCoroutine { continuation ->
        client.callRaw(name, Json.encodeToString<ContextResetClientRequest>(args)) {
            continuation.resume(Json.decodeFromString<Response<Unit>>(it))
        }
    }
}
