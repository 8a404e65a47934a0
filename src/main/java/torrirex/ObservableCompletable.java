/*
 * Turns an ObservableSource into a Completable that drops every emitted item and passes only
 * subscription, error and completion on to its subscriber. Each subscription wraps that subscriber
 * in a new ForwardingObserver.
 */
package torrirex;

import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ObservableCompletable<T> extends Completable {

    final ObservableSource<T> observable;

    public ObservableCompletable(ObservableSource<T> observable) {
        this.observable = observable;
    }

    @Override
    public void subscribeActual(CompletableObserver co) {
        observable.subscribe(new ForwardingObserver<T>(co));
    }

    public static final class ForwardingObserver<T> implements Observer<T> {

        final CompletableObserver co;

        public ForwardingObserver(CompletableObserver co) {
            this.co = co;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Handing over the upstream Disposable lets the Completable's subscriber cancel the
            // source.
            co.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            // deliberately no op
        }

        @Override
        public void onError(Throwable e) {
            co.onError(e);
        }

        @Override
        public void onComplete() {
            co.onComplete();
        }
    }
}
