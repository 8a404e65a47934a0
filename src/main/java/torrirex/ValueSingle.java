/*
 * Emits one fixed value to each subscriber synchronously. As a ScalarCallable, call() lets RxJava
 * operators read the value without subscribing.
 */
package torrirex;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.disposables.Disposables;

public final class ValueSingle<T> extends Single<T> implements ScalarCallable<T> {

    final T value;

    public ValueSingle(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return this.value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Nothing can be cancelled, so observers get an already-disposed Disposable before
        // onSuccess.
        observer.onSubscribe(Disposables.disposed());
        observer.onSuccess(this.value);
    }
}
