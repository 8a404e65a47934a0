package torrirex;

/**
 * Observer of a completion or error event.
 */
public interface CompletionObserver   {
    /**
     * Provides the observer with the Disposable of the subscription.
     *
     * @param d the Disposable instance
     */
    void onSubscribe(@Nullable2 Disposable d);

    /**
     * Signals an error.
     *
     * @param t the error
     */
    void onError(@Nullable2 Throwable t);

    /**
     * Signals completion.
     */
    void onComplete();
}
