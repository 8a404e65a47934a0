package torrirex;

public interface ResultMapper<T, R> {
    /**
     * Both the incoming stream and the mapped result may be null.
     */
    @Nullable2
    R apply(@Nullable2 SingleStream<T> value);
}
