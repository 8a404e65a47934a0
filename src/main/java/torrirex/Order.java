/*
 * Runtime-visible annotation for fields and methods that carries an integer order, defaulting to
 * -1.
 */
package torrirex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Order {
    int order() default -1;
}
