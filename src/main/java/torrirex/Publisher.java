/*
 * Declares a single subscribe method taking a Reactive Streams Subscriber of T.
 */
package torrirex;

import org.reactivestreams.Subscriber;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}
