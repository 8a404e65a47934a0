/*
 * Generic form of the suspend-over-callback call: any serializable Request is encoded, sent
 * through callRaw, and the reply is decoded as Response<T> to resume the caller.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.coroutines.resume

/**
 * Both type parameters are reified, so the serializers are resolved at each call site, and this
 * requires the function to be inline.
 */
suspend inline fun <reified Request, reified T> ipcAsyncCall(
    client: BasicIpcClient,
    name: String,
    args: Request
): Response<T> = suspendCancellableCoroutine { continuation ->
    client.callRaw(name, Json.encodeToString(Json.serializersModule.serializer<Request>(), args)) {
        val response = Json.decodeFromString(Json.serializersModule.serializer<Response<T>>(), it)
        continuation.resume(response)
    }
}
