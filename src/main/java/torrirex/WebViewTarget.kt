/*
 * Two web view targets; Intent2 prints as "Intent", not as its own name.
 */
package torrirex

sealed class WebViewTarget {

    data object Bottom : WebViewTarget() {
        override fun toString(): String {
            return "Bottom"
        }
    }

    data object Intent2 : WebViewTarget() {
        override fun toString(): String {
            return "Intent"
        }
    }
}
