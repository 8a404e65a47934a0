package torrirex;

/** A function of two values (MaxByComparatorFunction). */
public interface PairFunction<T, U, R> {
    R apply(T left, U right);
}
