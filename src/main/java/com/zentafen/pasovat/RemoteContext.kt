/*
 * Context over a RemoteIpcClient whose connect must succeed before event listening starts; run and
 * stop go straight to the client.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.ipc.RemoteIpcClient
import com.zentafen.pasovat.ipc.IpcClientConfig
import com.zentafen.pasovat.ipc.isErr

class RemoteContext(private val ipc: RemoteIpcClient) : Context(ipc) {
    constructor(ipcConfig: IpcClientConfig) : this(RemoteIpcClient(ipcConfig))

    @Throws(ContextException::class)
    suspend fun connect() {
        val e = ipc.asyncConnect()
        // A failed connect throws before listenEvent, so no event listening starts.
        if (e.isErr()) {
            throw ContextException(e.toString())
        }
        listenEvent()
    }

    fun run() {
        ipc.run()
    }

    fun stop() {
        ipc.stop()
    }
}
