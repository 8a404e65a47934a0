/*
 * Annotation for types that lists class literals; it is kept in class files but not readable
 * through runtime reflection.
 */
package torrirex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@MetaMarker
public @interface RegisteredTypes {
    Class<?>[] value();
}
