package torrirex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the type a marker class is bound to (ServiceMarker2). */
@Retention(RetentionPolicy.CLASS)
public @interface TypeBinding {
    Class<?> value();
}
