/*
 * Wraps a string in double quotes and backslash-escapes quotes, backslashes, backspace, newline,
 * carriage return and tab; other chars are copied unchanged.
 */
package torrirex

internal fun String.repr(): String = buildString {
    append('"')
    for (i in indices) {
        when (val ch = this@repr[i]) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\b' -> append("\\b")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            else -> append(ch)
        }
    }
    append('"')
}
