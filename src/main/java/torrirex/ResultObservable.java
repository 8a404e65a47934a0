package torrirex;

/**
 * Source of {@link Notification2} values built from the given source.
 *
 * @param <T> the source value type
 */
@re3
public final class ResultObservable<T> extends nt9<Notification2<T>> {

    final nt9<T> source;

    public ResultObservable(nt9<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer4<? super Notification2<T>> observer) {
        // Each subscriber gets its own NotificationObserver, and the source is subscribed once per
        // subscriber.
        source.subscribe(new NotificationObserver<T>(observer));
    }
}
