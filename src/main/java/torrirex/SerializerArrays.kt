package torrirex

@JvmField
val EMPTY_SERIALIZER_ARRAY: Array<KSerializer<*>> = emptyArray()
