/*
 * Function that turns a Flowable of T into a result of type R; both the input and the result may
 * be null.
 */
package torrirex;

import io.reactivex.Flowable;
import io.reactivex.annotations.Nullable;

public interface Transformer<T, R> {
    @Nullable
    R apply(@Nullable Flowable<T> upstream);
}
