/*
 * Marker annotation for type parameters, stored in class files but not visible at runtime.
 */
package torrirex

@Target(AnnotationTarget.TYPE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
internal annotation class TypeParamAnnotation
