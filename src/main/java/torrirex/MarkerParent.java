package torrirex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the marker a marker type derives from (ProvidesMarker). */
@Retention(RetentionPolicy.CLASS)
public @interface MarkerParent {
    Class<?> parent();
}
