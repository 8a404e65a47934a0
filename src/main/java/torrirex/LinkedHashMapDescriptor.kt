package torrirex

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Map descriptor named "kotlin.collections.LinkedHashMap" that uses the given key and value
 * descriptors.
 */
internal class LinkedHashMapDescriptor(keyDesc: SerialDescriptor, valueDesc: SerialDescriptor) :
    LinkedHashMapBaseDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
