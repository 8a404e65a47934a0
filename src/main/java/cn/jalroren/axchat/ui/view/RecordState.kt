/*
 * Models the recording view's states as a closed set: marker objects for idle and start, and data
 * classes that carry captured bytes, a cancel reason, a send payload, or a RecordFinishObj for
 * pause and finish, so a when over RecordState can be exhaustive.
 */
package cn.jalroren.axchat.ui.view

import torrirex.RecordFinishObj

sealed class RecordState {
    data object Init : RecordState()
    data object StartRecord : RecordState()
    data class Send<T: Any>(val body: T) :RecordState()
    data class Cancel(val reason: String) : RecordState()
    data class Recording(val byteArray: ByteArray, val fileSize: Long) : RecordState() {
        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Recording

            if (!byteArray.contentEquals(other.byteArray)) return false
            return fileSize == other.fileSize
        }

        /**
         * Built from the same two fields as equals, so two recordings that compare equal also get
         * the same hash.
         */
        override fun hashCode(): Int {
            return byteArray.contentHashCode() * 31 + fileSize.hashCode()
        }
    }
    data class Pause(val duration: Int, val recordFinishObj: RecordFinishObj) : RecordState()
    data class Finish(val recordFinishObj: RecordFinishObj) : RecordState()
}
