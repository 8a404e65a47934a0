package torrirex;

import io.reactivex.disposables.Disposables;

public final class ValueSingle<T> extends SingleStream<T> implements ValueCallable<T> {

    final T value;

    public ValueSingle(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return this.value;
    }

    /**
     * Emits synchronously. The observer gets an already disposed Disposable, since there is
     * nothing left to cancel.
     */
    @Override
    public void subscribeActual(ResultObserver<? super T> observer) {
        observer.onSubscribe(Disposables.disposed());
        observer.onSuccess(this.value);
    }
}
