/*
 * Annotation for type usages, kept in compiled binaries but not visible to reflection.
 */
package torrirex

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
public annotation class TypeUseAnnotation
