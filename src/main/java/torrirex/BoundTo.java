package torrirex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the binding a marker class belongs to (ServiceMarker4). */
@Retention(RetentionPolicy.CLASS)
public @interface BoundTo {
    Class<?> value();
}
