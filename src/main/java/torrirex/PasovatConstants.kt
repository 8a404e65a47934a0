/*
 * Holds one compile-time tag string shared as a constant.
 */
package torrirex

object PasovatConstants {
    const val MANAGER_TAG = "PasovatManager"
}
