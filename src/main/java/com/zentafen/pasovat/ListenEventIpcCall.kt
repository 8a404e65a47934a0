/*
 * Sends a Unit-argument request under the given name and suspends until the callback delivers the
 * reply, decoded as Response<Unit>, so only the wrapper carries information.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.coroutines.resume

suspend fun listenEventIpcCall(
    client: BasicIpcClient,
    name: String,
    args: Unit
): Response<Unit> =
    suspendCancellableCoroutine { continuation ->
        client.callRaw(name, Json.encodeToString(Json.serializersModule.serializer<Unit>(), args)) {
            // Unit serializes as an empty JSON object, so the argument sent above carries no
            // fields.
            val response = Json.decodeFromString(Json.serializersModule.serializer<Response<Unit>>(), it)
            continuation.resume(response)
        }
    }
