/*
 * Turns the callback-based callRaw into a suspending call. The ConnectionConfig is encoded to JSON
 * and sent under the given name, and the reply string resumes the coroutine as a decoded
 * Response<AddConnectionResponse>.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.api.AddConnectionResponse
import com.zentafen.pasovat.config.ConnectionConfig
import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.coroutines.resume

suspend fun addConnectionIpcCall(
    client: BasicIpcClient,
    name: String,
    args: ConnectionConfig
): Response<AddConnectionResponse> = suspendCancellableCoroutine { continuation ->
    client.callRaw(name, Json.encodeToString(Json.serializersModule.serializer<ConnectionConfig>(), args)) {
        // The callback text is parsed as the whole Response wrapper, so the caller gets the
        // wrapper and not a bare AddConnectionResponse.
        val response = Json.decodeFromString(Json.serializersModule.serializer<Response<AddConnectionResponse>>(), it)
        continuation.resume(response)
    }
}
