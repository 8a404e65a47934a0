package torrirex;

/** A function of one value (IdentityFunction). */
public interface UnaryFunction<T, R> {
    R apply(T value);
}
