/*
 * Declares a one-method function type that maps a nullable Single of T to a nullable R.
 */
package torrirex;

import io.reactivex.Single;
import io.reactivex.annotations.Nullable;

public interface ResultMapper<T, R> {
    @Nullable
    R apply(@Nullable Single<T> value);
}
