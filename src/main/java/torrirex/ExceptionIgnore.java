/*
 * Annotation for fields and methods, readable at runtime, carrying string values and Throwable
 * types, both empty by default.
 */
package torrirex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ExceptionIgnore {
    String[] value() default {};
    Class<? extends Throwable>[] ignoredExceptions() default {};
}
