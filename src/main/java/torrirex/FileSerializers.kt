package torrirex

import kotlinx.serialization.KSerializer
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * Applied to a file; names the serializer classes given by [serializerClasses].
 */
@Target(AnnotationTarget.FILE)
@Retention(AnnotationRetention.BINARY)
public annotation class FileSerializers(val serializerClasses: Array<KClass<out KSerializer<*>>>)
