/*
 * Buffer constants: BATCH_SIZE is 4 * 4096 = 16384, and DEFAULT_THRESHOLD (128) is private to this
 * file.
 */
package torrirex

public const val BATCH_SIZE: Int = 4 * 4096

private const val DEFAULT_THRESHOLD = 128
