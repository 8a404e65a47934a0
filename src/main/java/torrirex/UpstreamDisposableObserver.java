/*
 * Completable observer that stores its upstream Disposable in an atomic reference, so dispose
 * cancels the subscription and isDisposed reports that state.
 */
package torrirex;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class UpstreamDisposableObserver
    implements CompletableObserver, Disposable
{
  final AtomicReference<Disposable> upstream = new AtomicReference();

  @Override
  public final void dispose()
  {
    DisposableHelper.dispose(this.upstream);
  }

  @Override
  public final boolean isDisposed()
  {
    return this.upstream.get() == DisposableHelper.DISPOSED;
  }

  /**
   * Subclass hook, called only after onSubscribe stores the first upstream.
   */
  public void onStart() {}

  @Override
  public final void onSubscribe(@NonNull Disposable d)
  {
    // setOnce keeps only the first Disposable; a later one is disposed and onStart is not called
    // again.
    if (EndConsumerHelper.setOnce(this.upstream, d, getClass())) {
      onStart();
    }
  }
}
