/*
 * Type qualifier annotation for nullness checks, retained at runtime.
 */
package torrirex;

import javax.annotation.meta.TypeQualifier;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@TypeQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNullable {
	/**
	 * Defaults to ALWAYS, so a bare use marks the value as never null.
	 */
	When when() default When.ALWAYS;
}
