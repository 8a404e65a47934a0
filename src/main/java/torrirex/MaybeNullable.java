/*
 * Nickname for the Nonnull qualifier with When.MAYBE, marking elements that may be null. It is
 * retained at runtime, so reflection can read it.
 */
package torrirex;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Nonnull(when = When.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifierNickname
public @interface MaybeNullable {
}
