/*
 * A sealed set of states for fetching a picture code, where `Success` carries the raw image bytes,
 * `Failure2` carries a text reason, and the other two are singletons.
 */
package cn.jalroren.axchat.viewmodel

sealed class PicCodeRequestState {

    data class Success(val pic: ByteArray): PicCodeRequestState() {
        /**
         * The generated data-class `equals` would compare the `ByteArray` by reference, so this
         * compares contents instead; two `Success` values with the same bytes are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!pic.contentEquals(other.pic)) return false

            return true
        }

        /**
         * Hashes the array contents so it stays consistent with the content-based `equals`.
         */
        override fun hashCode(): Int {
            return pic.contentHashCode()
        }

        override fun toString(): String {
            return "Success(pic=${pic.contentToString()})"
        }
    }

    data class Failure2(val reason: String) : PicCodeRequestState()

    data object Init : PicCodeRequestState() {
        override fun toString(): String {
            return "Init"
        }
    }

    data object Requesting : PicCodeRequestState(){
        override fun toString(): String {
            return "Requesting"
        }
    }
}
