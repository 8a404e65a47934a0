package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.Response
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Decodes the raw IPC reply and resumes the waiting caller with it. */
class ContextStopClientIpcCallback(private val continuation: Continuation<Response<Unit>>): (String)->Unit {
    /**
     * Must be invoked at most once, because resuming the same continuation twice throws.
     */
    override fun invoke(it: String) {
        continuation.resume(Json.decodeFromString<Response<Unit>>(it))
    }
}
