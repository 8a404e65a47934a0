/*
 * Shared empty array of KSerializer instances, exposed as a plain static field.
 */
package torrirex

import kotlinx.serialization.KSerializer

@JvmField
val EMPTY_SERIALIZER_ARRAY: Array<KSerializer<*>> = emptyArray()
