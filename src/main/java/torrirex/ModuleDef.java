/*
 * Runtime-retained annotation for types that lists included classes and subcomponent classes; both
 * arrays default to empty.
 */
package torrirex;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleDef {
    Class<?>[] includes() default {};

    Class<?>[] subcomponents() default {};
}
