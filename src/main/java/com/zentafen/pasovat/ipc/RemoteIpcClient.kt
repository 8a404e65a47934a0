/*
 * Drives a native IPC endpoint. The config is JSON-encoded into newRemoteIpc, and the returned
 * handle is stored through setIpcHandle. Native callbacks deliver JSON strings that are decoded
 * into Error. run frees the handle once it returns.
 */
package com.zentafen.pasovat.ipc

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RemoteIpcClient(config: IpcClientConfig, callTimeout: Long = 3000) :
    BasicIpcClient(callTimeout) {
  /**
   * Encoding with the sealed static type makes the JSON include the "type" discriminator.
   */
  init { setIpcHandle(newRemoteIpc(Json.encodeToString(config))) }

  companion object {
    /**
     * Runs when the class initializes, so the library is loaded before init calls newRemoteIpc.
     */
    init { System.loadLibrary("pasovat_android") }

    @JvmStatic external fun connect(handle: Long, callback: (String) -> Unit)
    @JvmStatic external fun run(handle: Long)
    @JvmStatic external fun stop(handle: Long)
    @JvmStatic external fun free(handle: Long)
  }

  suspend fun asyncConnect(): Error {
    // Resumes with the Error decoded by the member connect below.
    return suspendCoroutine { cont -> connect { cont.resume(it) } }
  }

  fun connect(handler: (Error) -> Unit) {
    connect(ipcHandle) { handler(Json.decodeFromString<Error>(it)) }
  }

  fun run() {
    run(ipcHandle)
    // The free comes only after run returns, and handle is then set to null.
    free(ipcHandle)
    handle = null
  }

  fun stop() {
    stop(ipcHandle)
  }

  private external fun newRemoteIpc(config: String): Long
}
