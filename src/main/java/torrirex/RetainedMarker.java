/*
 * Marker annotation kept in class files but not readable through reflection.
 */
package torrirex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MetaAnnotation
@Retention(RetentionPolicy.CLASS)
public @interface RetainedMarker {}
