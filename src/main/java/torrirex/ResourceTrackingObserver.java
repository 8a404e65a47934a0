package torrirex;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Takes one upstream at most once. dispose() tears it down together with every added resource.
 */
public abstract class ResourceTrackingObserver<T> implements Observer4<T>, bp2 {

    private final AtomicReference<bp2> upstream = new AtomicReference<>();

    private final mw5 resources = new mw5();

    public final void add(@Nullable2 bp2 resource) {
        // Null resources are rejected before they reach the set.
        u67.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }

    @Override
    public final void dispose() {
        // Resources are disposed only by the call that actually disposes upstream, so repeated
        // dispose() calls do nothing more.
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
    public final void onSubscribe(@Nullable2 bp2 d) {
        // onStart runs only when y73.setOnce accepts d, so a second subscription never reruns it.
        if (y73.setOnce(this.upstream, d, getClass())) {
            onStart();
        }
    }
}
