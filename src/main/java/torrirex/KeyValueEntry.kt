package torrirex

class KeyValueEntry<Key, Value>(override val key: Key, initialValue: Value) : MutableMap.MutableEntry<Key, Value> {

    private var entryValue = initialValue

    override val value: Value
        get() = entryValue

    fun updateValue(value: Value) {
        entryValue = value
    }

    override fun setValue(newValue: Value): Value {
        // The value returned is the replaced value.
        val oldValue = value
        updateValue(newValue)
        return oldValue
    }

    override fun equals(other: Any?): Boolean =
            other is Map.Entry<*, *> && other.key == key && other.value == value

    /**
     * As Map.Entry asks: the key's hash xor the value's hash, a null counting as 0.
     */
    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    override fun toString(): String = "$key=$value"
}
