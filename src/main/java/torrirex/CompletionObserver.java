package torrirex;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

/**
 * Observer of a completion or error event.
 */
public interface CompletionObserver   {
    /**
     * Provides the observer with the Disposable of the subscription.
     *
     * @param d the Disposable instance
     */
    void onSubscribe(@NonNull Disposable d);

    /**
     * Signals an error.
     *
     * @param t the error
     */
    void onError(@NonNull Throwable t);

    /**
     * Signals completion.
     */
    void onComplete();
}
