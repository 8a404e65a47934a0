/*
 * Context over the service's native IPC client, with event listening starting only after native
 * init finishes.
 */
package com.zentafen.pasovat

class NativeContext(private val ipc: NativeIpcClient) : Context(ipc) {
    constructor(pasovatService: PasovatService) : this(pasovatService.nativeIpc()!!)

    suspend fun waitReady() {
        ipc.waitReady()
        listenEvent()
    }
}
