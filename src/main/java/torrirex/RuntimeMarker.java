/*
 * Memberless annotation kept at runtime, so reflection can detect it.
 */
package torrirex;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {

}
