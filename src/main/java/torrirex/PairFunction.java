package torrirex;

/** A function of two values (MaxByComparatorFunction). Written from its callers. */
public interface PairFunction<T, U, R> {
    R apply(T left, U right);
}
