package torrirex;

/** Null/empty checks on values that may be strings or any object (their toString()). */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    public static boolean isNotNullAndEmpty(Object value) {
        return !isNullOrEmpty(value);
    }
}
