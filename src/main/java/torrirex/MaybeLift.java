/*
 * Applies a MaybeOperator to a Maybe. At subscription the operator turns the downstream observer
 * into an upstream observer, which is then subscribed to the source.
 */
package torrirex;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeOperator;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class MaybeLift<T, R> extends AbstractMaybeWithUpstream<T, R> {
    final MaybeOperator<? extends R, ? super T> operator;

    public MaybeLift(MaybeSource<T> source, MaybeOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> observer) {
        MaybeObserver<? super T> vo;
        try {
            // A null result from the operator or a thrown exception is sent to the downstream
            // observer as an error, and the source is not subscribed.
            vo = ObjectHelper.requireNonNull(this.operator.apply(observer), "The operator returned a null MaybeObserver");
        } catch (Throwable e) {
            // Fatal errors are rethrown here rather than delivered to the observer.
            Exceptions.throwIfFatal(e);
            // EmptyDisposable.error calls onSubscribe with an empty disposable before onError, so
            // the observer still sees the required call order.
            EmptyDisposable.error(e, observer);
            return;
        }
        this.source.subscribe(vo);
    }
}
