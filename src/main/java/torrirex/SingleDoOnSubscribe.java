/*
 * Single operator that runs a consumer on the upstream Disposable before the downstream observer
 * sees it. subscribeActual wraps each downstream observer in a DoOnSubscribeObserver and
 * subscribes that wrapper to the source. If the consumer throws, the upstream is disposed, the
 * downstream receives the error, and the done flag drops any later success and sends any later
 * error to RxJavaPlugins.
 */
package torrirex;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Calls a consumer with the Disposable sent by the upstream when a SingleObserver subscribes.
 *
 * @param <T> the value type
 *
 */
public final class SingleDoOnSubscribe<T> extends Single<T> {
    final SingleSource<T> source;
    final ThrowingConsumer<? super Disposable> onSubscribe;

    public SingleDoOnSubscribe(SingleSource<T> source, ThrowingConsumer<? super Disposable> onSubscribe) {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSubscribeObserver<T>(observer, onSubscribe));
    }

    public static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {

        final SingleObserver<? super T> downstream;
        final ThrowingConsumer<? super Disposable> onSubscribe;

        /**
         * Set only when the consumer fails, so that later upstream signals do not reach a
         * downstream that has already been terminated.
         */
        boolean done;

        public DoOnSubscribeObserver(SingleObserver<? super T> actual, ThrowingConsumer<? super Disposable> onSubscribe) {
            this.downstream = actual;
            this.onSubscribe = onSubscribe;
        }

        @Override
        public void onSubscribe(Disposable s) {
            try {
                onSubscribe.accept(s);
            } catch (Throwable ex) {
                // Rethrows fatal errors such as VirtualMachineError instead of delivering them
                // downstream.
                Exceptions.throwIfFatal(ex);
                done = true;
                s.dispose();
                // Sends an empty disposable through onSubscribe and then onError, so the
                // downstream still gets onSubscribe before its terminal signal.
                EmptyDisposable.error(ex, downstream);
                return;
            }

            // The downstream receives the upstream disposable only after the consumer has
            // succeeded.
            downstream.onSubscribe(s);
        }

        @Override
        public void onSuccess(T value) {
            if (done) {
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // The downstream has already had its one error, so this error goes to the global
                // handler instead of being lost.
                RxJavaPlugins.onError(e);
                return;
            }
            downstream.onError(e);
        }
    }
}
