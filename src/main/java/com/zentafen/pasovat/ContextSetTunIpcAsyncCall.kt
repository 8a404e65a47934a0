/*
 * Sends a TunConfig over IPC by name and suspends until the reply comes back decoded as
 * Response<Unit>; the config itself is the JSON payload, with no request wrapper.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.config.TunConfig
import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume

suspend fun contextSetTunIpcAsyncCall(
    client: BasicIpcClient,
    name: String,
    args: TunConfig
): Response<Unit> {
    return suspendCancellableCoroutine { continuation ->
        client.callRaw(name, Json.encodeToString<TunConfig>(args)) {
            // The callback may run on callRaw's own thread; resume hands the decoded result back
            // through the caller's dispatcher.
            continuation.resume(Json.decodeFromString<Response<Unit>>(it))
        }
    }
}
