/*
 * Wraps StringBuilder.substring so that a null or empty builder, or indices out of range, give an
 * empty string instead of an exception.
 */
package torrirex;

import android.text.TextUtils;

public class SafeStrings {
    private static final String TAG = "SafeStringBuilder";
    private static final String EMPTY = "";

    public static String substring(StringBuilder sb, int start) {
        // A start equal to the length is allowed: for "abc", start 3 gives an empty result, while
        // start 4 fails this check.
        if (!TextUtils.isEmpty(sb) && sb.length() >= start && start >= 0) {
            try {
                return sb.substring(start);
            } catch (Exception e) {
                new StringBuilder().append("substring exception: ").append(e.getMessage());
                return "";
            }
        }
        return EMPTY;
    }

    public static String substring(StringBuilder sb, int start, int end) {
        // For "abcdef", start 2 and end 4 give "cd"; an end below the start returns empty.
        if (!TextUtils.isEmpty(sb) && start >= 0 && end <= sb.length() && end >= start) {
            try {
                return sb.substring(start, end);
            } catch (Exception e) {
                new StringBuilder().append("substring: ").append(e.getMessage());
                return "";
            }
        }
        return EMPTY;
    }
}
