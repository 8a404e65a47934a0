/*
 * An Observable that calls the supplier on each subscription and subscribes the observer to the
 * source it returns, so each subscriber gets its own source.
 */
package torrirex;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ObservableDefer<T> extends Observable<T> {
    
	final Callable<? extends ObservableSource<? extends T>> supplier;

    public ObservableDefer(Callable<? extends ObservableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

	@Override
    public void subscribeActual(Observer<? super T> s) {
        ObservableSource<? extends T> pub;

        try {
            // If the supplier throws or returns null, fatal errors are rethrown; any other error
            // reaches the observer as onError and nothing else is subscribed.
            pub = ObjectHelper.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
			Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, s);
            return;
        }

        pub.subscribe(s);
    }
}
