package torrirex;

/** Array copies for AttributeOrOidList (bouncycastle keeps its own est Utils package-private). */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** A shallow copy of the array; null stays null. */
    public static <T> T[] clone(T[] array) {
        return array == null ? null : array.clone();
    }
}
