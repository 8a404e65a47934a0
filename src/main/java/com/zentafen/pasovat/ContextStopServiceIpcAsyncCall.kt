/*
 * Sends a named IPC call through callRaw with the Unit argument encoded as JSON, then suspends
 * until the reply callback fires.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.BasicIpcClient
import com.zentafen.pasovat.ipc.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.coroutines.resume
import kotlin.reflect.typeOf

suspend fun BasicIpcClient.contextStopServiceIpcAsyncCall(name: String, args: Unit) : Response<Unit> = suspendCancellableCoroutine { continuation ->
    val s = serializer(typeOf<Unit>())
    this.callRaw(name, Json.encodeToString(s, args)) {
        // The reply string is decoded as Response<Unit> and resumes the waiting coroutine.
        val s1 = serializer(typeOf<Response<Unit>>())
        @Suppress("UNCHECKED_CAST")
        continuation.resume(Json.decodeFromString(s1, it) as Response<Unit>)
    }
}
