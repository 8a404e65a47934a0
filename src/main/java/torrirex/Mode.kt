/*
 * Closed set of two modes whose toString returns the object name.
 */
package torrirex

sealed class Mode {

    data object Common : Mode() {
        override fun toString() = "Common"
    }

    data object Switch : Mode() {
        override fun toString() = "Switch"
    }

}
