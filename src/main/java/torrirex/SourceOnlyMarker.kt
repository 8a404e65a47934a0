/*
 * Declares a property annotation with SOURCE retention, so class files do not keep it.
 */
package torrirex

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker
