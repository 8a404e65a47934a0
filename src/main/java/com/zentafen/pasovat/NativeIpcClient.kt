/*
 * Wraps a native IPC channel created from a service handle: the channel handle is set at
 * construction, cleared after the service frees its native app, and waitReady suspends until
 * native init reports completion.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.BasicIpcClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NativeIpcClient(handle : Long, callTimeout : Long = 3_000L) : BasicIpcClient(callTimeout) {
    private external fun newNativeIpc(handle : Long): Long
    private external fun onInitFinished(ipcHandle: Long, callback: () -> Unit)


    init {
        setIpcHandle(newNativeIpc(handle))
    }


    /**
     * Called by PasovatService.run after the native app is freed.
     */
    internal fun resetIpcHandle() {
        handle = null
    }

    suspend fun waitReady() {
        // suspendCoroutine is not cancellable, so the caller waits until the native callback
        // fires.
        suspendCoroutine<Unit> { continuation -> onInitFinished(ipcHandle) {
            continuation.resume(Unit)
        } }
    }
}
