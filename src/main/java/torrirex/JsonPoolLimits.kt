package torrirex

/**
 * Maximum number of chars kept in the JSON buffer pool. It can be set with the
 * `kotlinx.serialization.json.pool.size` system property; a missing or invalid value
 * falls back to the default.
 */
internal val MAX_CHARS_IN_POOL: Int = try {
    System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull() ?: 2097152
} catch (e: Throwable) {
    // getProperty may throw SecurityException; that case falls back to the same default.
    2097152
}
