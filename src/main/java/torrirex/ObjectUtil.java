package torrirex;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for stored values of any type.
 */
public class ObjectUtil {

    /** False for null, and for an empty text, collection or map. */
    public static boolean isNotNullAndEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        return true;
    }
}
