/*
 * Defines a runtime-visible annotation for fields and methods holding strings and exception
 * classes, both empty unless set.
 */
package torrirex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface IgnorableTest {

    String[] value() default {};

    Class<? extends Throwable>[] ignoredExceptions() default {};
}
