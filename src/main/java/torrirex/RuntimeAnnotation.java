/*
 * Annotation without elements that is kept at runtime and appears in generated documentation.
 */
package torrirex;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@AnnotationMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeAnnotation {
}
