package torrirex;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Runtime retention lets this qualifier be read through reflection.
 */
@NonNullQualifier(when = When.ALWAYS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
public @interface NonNullable2 {

}
