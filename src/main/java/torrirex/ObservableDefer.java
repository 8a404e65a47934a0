package torrirex;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ObservableDefer<T> extends d77<T> {
    
	final Callable<? extends w97<? extends T>> supplier;

    public ObservableDefer(Callable<? extends w97<? extends T>> supplier) {
        this.supplier = supplier;
    }

	/**
	 * The supplier is called once for every subscription, not once for the whole source.
	 */
	@Override
    public void subscribeActual(ja7<? super T> s) {
        w97<? extends T> pub;

        // A throw or null result goes to the subscriber as an error, and nothing is subscribed.
        try {
            pub = u67.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
			bc3.throwIfFatal(t);
            EmptyDisposable.error(t, s);
            return;
        }

        pub.subscribe(s);
    }
}
