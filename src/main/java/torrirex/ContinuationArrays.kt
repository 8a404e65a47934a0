/*
 * Shares one empty array of nullable unit continuations for reuse.
 */
package torrirex

import kotlin.coroutines.Continuation

@JvmField
val EMPTY_RESUMES = emptyArray<Continuation<Unit>?>()
