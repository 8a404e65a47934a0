/*
 * Contract for a screen that can be shown, navigated back from, and closed.
 */
package torrirex

interface Screen {
    fun show()

    fun back()

    fun close()
}
