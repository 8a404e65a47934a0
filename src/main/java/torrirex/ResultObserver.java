/*
 * Callback contract for one asynchronous result. It has hooks for subscription, a success value,
 * an error and completion.
 */
package torrirex;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

public interface ResultObserver<T> {
    void onComplete();

    void onError(@NonNull Throwable th);

    void onSubscribe(@NonNull Disposable disposable);

    void onSuccess(@NonNull T t);
}
