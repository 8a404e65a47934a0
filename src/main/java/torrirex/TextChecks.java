package torrirex;

/**
 * Empty-text checks; null counts as empty.
 */
public class TextChecks {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotNullAndEmpty(String text) {
        return !isNullOrEmpty(text);
    }
}
