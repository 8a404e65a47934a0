package torrirex;

/** Receives one result. */
public interface ResultListener<T> {
    void onSuccess(T result);
}
