/*
 * Plain exception subclass carrying only a message string.
 */
package com.zentafen.pasovat

class RecoverableException(message: String) : Exception(message)
