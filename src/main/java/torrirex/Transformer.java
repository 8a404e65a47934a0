package torrirex;

/**
 * Per the annotations, both the upstream argument and the result may be null.
 */
public interface Transformer<T, R> {
    @Nullable2
    R apply(@Nullable2 AbstractFlowable<T> upstream);
}
