/*
 * Adds two checks on serialization descriptors: one for the JSON unquoted-literal descriptor and
 * one for the unsigned integer types. Both require isInline first, so non-inline descriptors
 * return false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package torrirex

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.jsonUnquotedLiteralDescriptor

/**
 * Descriptors of UInt, ULong, UByte and UShort, checked by set membership.
 */
private val unsignedNumberDescriptors = setOf(
    UInt.serializer().descriptor,
    ULong.serializer().descriptor,
    UByte.serializer().descriptor,
    UShort.serializer().descriptor,
)

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.isUnquotedLiteral(): Boolean = isInline && this == jsonUnquotedLiteralDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.isUnsignedNumber(): Boolean = isInline && this in unsignedNumberDescriptors
