/*
 * Null-tolerant ordering helpers. Both three-argument overloads rank null against non-null by the
 * flag. The generic one also takes non-Comparable values, falling back to equals, then hash codes,
 * then string forms.
 */
package torrirex;

public class Comparisons {
    public static <T extends Comparable<? super T>> int compare(T t, T t2) {
        return compare(t, t2, false);
    }

    /**
     * When z is true, nulls sort after non-null values; for example compare(null, "a", true) gives
     * 1 and compare(null, "a", false) gives -1. Identical references, including two nulls, give 0.
     */
    public static <T extends Comparable<? super T>> int compare(T t, T t2, boolean z) {
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            return z ? 1 : -1;
        } else {
            if (t2 == null) {
                return z ? -1 : 1;
            } else {
                return t.compareTo(t2);
            }
        }
    }

    public static <T> int compare(T t, T t2, boolean z) {
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            // Same null rule as the Comparable overload: z true puts nulls last.
            return !z ? -1 : 1;
        } else {
            if (t2 == null) {
                return z ? -1 : 1;
            } else {
                Object obj = t;
                // Both values must be Comparable before compareTo is used; a mismatch of runtime
                // types can still make compareTo throw.
                if (obj instanceof Comparable) {
                    obj = t2;
                    if (obj instanceof Comparable) {
                        return ((Comparable) t).compareTo(obj);
                    }
                }
                if (t.equals(t2)) {
                    return 0;
                }
                int a = Integer.compare(t.hashCode(), t2.hashCode());
                // Equal hash codes fall back to comparing the toString results, so unequal objects
                // with the same hash still get an order, though it can be 0.
                return a == 0 ? compare(t.toString(), t2.toString()) : a;
            }
        }
    }
}
