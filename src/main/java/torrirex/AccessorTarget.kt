/*
 * Marker annotation for functions and property accessors, dropped after compilation.
 */
package torrirex

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
public annotation class AccessorTarget
