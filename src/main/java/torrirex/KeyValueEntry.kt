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
     * Throws NullPointerException if key or value is null; the hash is 527 plus both hash codes.
     */
    override fun hashCode(): Int = 31 * 17 + key!!.hashCode() + value!!.hashCode()

    override fun toString(): String = "$key=$value"
}
