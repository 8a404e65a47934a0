/*
 * Runtime-retained nickname for @Nonnull(when = ALWAYS), so tools that read JSR-305 qualifiers
 * treat marked elements as never null.
 */
package torrirex;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Nonnull(when = When.ALWAYS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifierNickname
public @interface NonNullable2 {

}
