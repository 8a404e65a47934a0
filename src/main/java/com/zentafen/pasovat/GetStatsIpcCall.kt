/*
 * Suspends the caller until the client answers a stats request. The Unit argument is JSON-encoded
 * and sent through callRaw under the given name, and the reply resumes the coroutine.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.api.ServiceStats
import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.coroutines.resume

suspend fun getStatsIpcCall(
    client: BasicIpcClient,
    name: String,
    args: Unit
): Response<ServiceStats?> = suspendCancellableCoroutine { continuation ->
    client.callRaw(name, Json.encodeToString(Json.serializersModule.serializer<Unit>(), args)) {
        // The payload type is nullable, so a reply whose stats value is JSON null decodes
        // successfully.
        val response = Json.decodeFromString(Json.serializersModule.serializer<Response<ServiceStats?>>(), it)
        continuation.resume(response)
    }
}
