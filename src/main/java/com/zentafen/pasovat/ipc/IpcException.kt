/*
 * Exception type that carries only a message string.
 */
package com.zentafen.pasovat.ipc

class IpcException(message: String) : Exception(message)
