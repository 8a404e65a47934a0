package torrirex;

import java.util.Comparator;

/** The body of the maxBy operator that MaxByComparatorFunction hands out. */
public final class BinaryOperatorUtils {
    private BinaryOperatorUtils() {
    }

    /** The greater of left and right by comparator; left when they compare equal. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object _lambda$maxBy$111(Comparator comparator, Object left, Object right) {
        return comparator.compare(left, right) >= 0 ? left : right;
    }
}
