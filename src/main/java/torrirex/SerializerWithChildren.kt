package torrirex

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Serializer that exposes the serializers of its children and of its type parameters.
 * By default it has no type parameter serializers.
 */
@InternalSerializationApi
public interface SerializerWithChildren<T> : KSerializer<T> {
    /**
     * Serializers of this type's child elements.
     */
    fun childSerializers(): Array<out KSerializer<*>>

    /**
     * Generic types override this; by default none are exposed.
     */
    fun typeParametersSerializers(): Array<out KSerializer<*>> =
            EMPTY_SERIALIZER_ARRAY
}
