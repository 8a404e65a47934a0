package torrirex;

import io.reactivex.Notification;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns each event of a source into a Notification for the downstream observer (ResultObservable):
 * a value, then an error or completion as a last notification followed by completion.
 */
public final class NotificationObserver<T> implements Observer<T> {
    private final Observer<? super Notification<T>> downstream;

    public NotificationObserver(Observer<? super Notification<T>> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(Notification.createOnNext(t));
    }

    @Override
    public void onError(Throwable e) {
        downstream.onNext(Notification.<T>createOnError(e));
        downstream.onComplete();
    }

    @Override
    public void onComplete() {
        downstream.onNext(Notification.<T>createOnComplete());
        downstream.onComplete();
    }
}
