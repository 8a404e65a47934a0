/*
 * Serial descriptor for HashMap, reusing the linked-map base with the serial name
 * kotlin.collections.HashMap.
 */
package torrirex

import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashMapDescriptor(
    keyDesc: SerialDescriptor,
    valueDesc: SerialDescriptor
) :
    LinkedHashMapBaseDescriptor("kotlin.collections.HashMap", keyDesc, valueDesc)
