/*
 * A two-argument function that may return null and throw checked exceptions.
 */
package torrirex;

import io.reactivex.annotations.Nullable;

public interface ThrowingBiFunction<T1, T2, R> {
    @Nullable
    R apply(@Nullable T1 first, @Nullable T2 second) throws Exception;
}
