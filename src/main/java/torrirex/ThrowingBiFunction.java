package torrirex;

/**
 * This works like a two-argument function, except that apply may throw checked exceptions.
 */
public interface ThrowingBiFunction<T1, T2, R> {
    @Nullable2
    R apply(@Nullable2 T1 first, @Nullable2 T2 second) throws Exception;
}
