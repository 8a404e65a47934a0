package torrirex

import coil.util.Logger

/**
 * Log the result of [message] if at or above the [Logger] [level]. Use to avoid evaluating [message] if not needed.
 */
inline fun Logger.log(tag: String, level: Int, message: () -> String) {
    // Lower numbers are more verbose. A sink at level 4 skips a level-3 message without building
    // it.
    if (this.level <= level) {
        this.log(tag, level, message(), null)
    }
}

/**
 * Log [cause] at error level (6) if the [Logger] [level] allows it.
 */
inline fun Logger.log(tag: String, cause: Throwable) {
    // Passes a null message, so only the cause is logged.
    if (level <= 6) {
        log(tag, 6, null, cause)
    }
}
