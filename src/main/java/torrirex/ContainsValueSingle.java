/*
 * Turns a Maybe into a Single<Boolean> that reports whether the Maybe's item equals a given value.
 * subscribeActual wraps each downstream observer in a ContainsObserver. That observer answers
 * false when the Maybe completes empty, passes errors through, and otherwise compares the item.
 * For example, a Maybe emitting 5 checked against 5 gives true, checked against 6 gives false, and
 * an empty Maybe gives false.
 */
package torrirex;

import io.reactivex.Single;
import io.reactivex.internal.fuseable.HasUpstreamMaybeSource;
import io.reactivex.MaybeSource;
import io.reactivex.SingleObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ContainsValueSingle<T> extends Single<Boolean> implements HasUpstreamMaybeSource<T> {
    final MaybeSource<T> source;
    final Object value;

    public ContainsValueSingle(MaybeSource<T> source, Object value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public MaybeSource<T> source() {
        return this.source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        // A new ContainsObserver is made for each subscription, so separate subscribers never
        // share state.
        this.source.subscribe(new ContainsValueSingle.ContainsObserver(observer, this.value));
    }

    public static final class ContainsObserver implements MaybeObserver<Object>, Disposable {
        Disposable upstream;
        final SingleObserver<? super Boolean> downstream;
        final Object value;

        public ContainsObserver(SingleObserver<? super Boolean> downstream, Object value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            // Swapping in DISPOSED keeps isDisposed true after disposal and drops the upstream
            // reference.
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Every terminal callback marks upstream as DISPOSED before signalling, so isDisposed
            // reports true once a result or error has gone downstream.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(false);
        }

        @Override
        public void onError(Throwable error) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            // validate rejects a second subscription: if upstream is already set, it disposes the
            // new one and reports a protocol violation, so downstream sees onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onSuccess(Object item) {
            this.upstream = DisposableHelper.DISPOSED;
            // ObjectHelper.equals treats two nulls as equal and otherwise calls
            // item.equals(value).
            this.downstream.onSuccess(ObjectHelper.equals(item, this.value));
        }
    }
}
