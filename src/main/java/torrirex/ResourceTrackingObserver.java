/*
 * Observer base that holds one upstream subscription plus extra disposables and disposes them
 * together.
 */
package torrirex;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceTrackingObserver<T> implements Observer<T>, Disposable {

    /**
     * Holds the one subscription from onSubscribe; isDisposed reflects only this reference, not
     * the extra resources.
     */
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();

    private final ListCompositeDisposable resources = new ListCompositeDisposable();

    /**
     * Null is rejected with an exception before it reaches the composite.
     */
    public final void add(@NonNull Disposable resource) {
        ObjectHelper.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }

    @Override
    public final void dispose() {
        // Resources are disposed only on the call that disposes upstream; a repeat call finds
        // upstream already disposed and does nothing.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    public void onStart() {
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // onStart runs only when EndConsumerHelper.setOnce accepts d, so a second subscription never reruns it.
        if (EndConsumerHelper.setOnce(this.upstream, d, getClass())) {
            onStart();
        }
    }
}
