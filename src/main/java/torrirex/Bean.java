package torrirex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type as a provided bean (ProvidesMarker). */
@Retention(RetentionPolicy.CLASS)
public @interface Bean {
}
