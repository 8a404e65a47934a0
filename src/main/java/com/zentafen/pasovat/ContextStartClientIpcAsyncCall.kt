/*
 * Starts the client over IPC: Unit carries no arguments, so the payload is Json's encoding of
 * Unit, and the call suspends until callRaw's callback decodes the reply into Response<Unit>.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume

suspend fun contextStartClientIpcAsyncCall(
    client: BasicIpcClient,
    name: String,
    args: Unit
): Response<Unit> {
    return suspendCancellableCoroutine { continuation ->
        client.callRaw(name, Json.encodeToString<Unit>(args)) {
            continuation.resume(Json.decodeFromString<Response<Unit>>(it))
        }
    }
}
