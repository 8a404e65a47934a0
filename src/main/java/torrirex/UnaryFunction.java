package torrirex;

/** A function of one value (IdentityFunction). Written from its callers. */
public interface UnaryFunction<T, R> {
    R apply(T value);
}
