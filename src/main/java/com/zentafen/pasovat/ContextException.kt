/*
 * Exception raised by RemoteContext.connect with the text of a failed connect result.
 */
package com.zentafen.pasovat

class ContextException(message: String) : Exception(message)
