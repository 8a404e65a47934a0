package torrirex;

/**
 * Receives one result: success, completion or error, after subscription. Every argument may be
 * null.
 */
public interface ResultObserver<T> {
    void onComplete();

    void onError(@Nullable2 Throwable th);

    void onSubscribe(@Nullable2 Disposable disposable);

    void onSuccess(@Nullable2 T t);
}
