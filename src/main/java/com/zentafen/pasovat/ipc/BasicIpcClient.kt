/*
 * Wraps native IPC functions that all take a numeric handle, adding JSON encoding through
 * kotlinx.serialization on top of raw string calls. Typed calls, emits and bindings encode
 * arguments, decode replies, then pass through the raw methods to the external functions. Handlers
 * for bound names live in a map that invokeBinding looks up by name. setIpcHandle must run before
 * any call, bind, emit or onError, or they throw IpcException.
 */
package com.zentafen.pasovat.ipc

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume

/**
 * callTimeout is in milliseconds, as passed to withTimeout.
 */
open class BasicIpcClient(val callTimeout: Long) {
    var handle: Long? = null

    /**
     * Binding the same name again replaces the earlier handler; event handlers are stored
     * returning null.
     */
    private val bindings: HashMap<String, (String) -> String?> = HashMap()

    companion object {
        init {
            System.loadLibrary("pasovat_android")
        }
        @JvmStatic
        external fun emit(handle: Long, name: String, args: String)
        @JvmStatic
        external fun call(handle: Long, name: String, args: String, handler: (String) -> Unit)
        @JvmStatic
        external fun bind(handle: Long, name: String)
        @JvmStatic
        external fun bindEvent(handle: Long, name: String)
        @JvmStatic
        external fun onError(handle: Long, handler: (String) -> Unit)
    }

    @Suppress("unused")
    private fun invokeBinding(name: String, args: String): String?
    {
        // A name with no entry makes the !! throw NullPointerException.
        return bindings[name]!!(args)
    }

    /**
     * Suspends until the native reply resumes the coroutine; after callTimeout ms withTimeout
     * throws TimeoutCancellationException instead.
     */
    suspend inline fun <reified T, reified R> asyncCall(name: String, args: R): Response<T> = withTimeout(callTimeout) {
        suspendCancellableCoroutine { continuation ->
            call<T, R>(name, args) { res ->
                continuation.resume(res)
            }
        }
    }

    /**
     * The handler's return value is JSON-encoded and becomes the binding's reply string.
     */
    inline fun <reified R, reified T> bind(name: String, crossinline handler: (R) -> T) {
        bindRaw(name) {
            Json.encodeToString(handler(Json.decodeFromString<R>(it)))
        }
    }

    inline fun <reified T> bindEvent(name: String, crossinline handler: (T) -> Unit) {
        bindEventRaw(name) {
            handler(Json.decodeFromString<T>(it))
        }
    }

    fun bindEventRaw(name: String, handler: (String) -> Unit) {
        bindings[name] = {
            handler(it)
            null
        }
        bindEvent(ipcHandle, name)
    }

    fun bindRaw(name: String, handler: (String) -> String?) {
        // The map entry exists before the native bind is registered.
        bindings[name] = handler
        bind(ipcHandle, name)
    }

    inline fun <reified T, reified R> call(name: String, args: R, crossinline handler: (Response<T>) -> Unit) {
        callRaw(name, Json.encodeToString<R>(args)) {
            handler(Json.decodeFromString<Response<T>>(it))
        }
    }

    fun callRaw(name: String, args: String, handler: (String) -> Unit) {
        call(ipcHandle, name, args, handler)
    }

    inline fun <reified R> emit(name: String, args: R) {
        emitRaw(name, Json.encodeToString(args))
    }

    fun emitRaw(name: String, args: String) {
        emit(ipcHandle, name, args)
    }

    /**
     * Throws while handle is null, so every native-facing method needs setIpcHandle first.
     */
    val ipcHandle: Long
        get() = handle ?: throw IpcException("Ipc Handle is closed!")

    fun onError(handler: (Error) -> Unit) {
        onError(ipcHandle) { e: String ->
            handler(Json.decodeFromString<Error>(e))
        }
    }

    fun setIpcHandle(l: Long) {
        handle = l
    }
}
