package torrirex;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Source of {@link Notification} values built from the given source.
 *
 * @param <T> the source value type
 */
@ObservableMarker
public final class ResultObservable<T> extends Observable<Notification<T>> {

    final Observable<T> source;

    public ResultObservable(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super Notification<T>> observer) {
        // Each subscriber gets its own NotificationObserver, and the source is subscribed once per
        // subscriber.
        source.subscribe(new NotificationObserver<T>(observer));
    }
}
