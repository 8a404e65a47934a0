package torrirex

/**
 * A closed set of two singletons; toString returns just the bare object name.
 */
sealed class Target2 {

    data object Bottom : Target2() {
        override fun toString(): String {
            return "Bottom"
        }
    }

    data object Intent2 : Target2() {
        override fun toString(): String {
            return "Intent"
        }
    }
}
