/*
 * Restates RxJava's Consumer under a local type, whose accept may throw any Exception.
 */
package torrirex;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T t) throws Exception;
}
