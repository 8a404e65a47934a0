/*
 * Owns a native application handle created from the JSON-encoded Config, and makes a native IPC
 * client over it only when the IPC server config is native. run hands the handle to native code,
 * then frees it and clears both handles whether the run returns or throws, so a later run or stop
 * throws NullPointerException.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.config.NativeIpcServerConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class PasovatService(config : Config) {
    private var handle: Long?
    private var nativeIpc : NativeIpcClient? = null


    init {
        handle = newNative(Json.encodeToString(serializer<Config>(), config))
        if (config.ipcServer is NativeIpcServerConfig) {
            this.nativeIpc  = NativeIpcClient(this.handle!!)
        }
    }

    private external fun newNative(config: String) : Long

    private fun getHandle() : Long {
        return handle?: throw NullPointerException("AppHandle has been released")
    }


    fun run() {
        try {
            run(getHandle())
        }finally {
            // getHandle still succeeds here because handle is cleared only on the next line.
            freeNative(getHandle())
            handle = null
            nativeIpc?.resetIpcHandle()
        }
    }

    fun stop() {
        stop(getHandle())
    }

    fun nativeIpc(): NativeIpcClient? {
        return nativeIpc
    }


    companion object {
        /**
         * Loads the native library when the class is initialized, before any external function
         * here can run.
         */
        init {
            System.loadLibrary("pasovat_android")
        }

        @JvmStatic
        external fun freeNative(handle : Long)

        @JvmStatic
        external fun run(handle: Long)

        @JvmStatic
        external fun stop(handle: Long)
    }
}
