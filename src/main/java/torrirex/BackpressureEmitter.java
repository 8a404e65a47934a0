package torrirex;

import org.reactivestreams.Subscriber;

/**
 * Represents methods to interact with the backpressure data structure.
 *
 * @param <T> the source value type
 * @param <U> the dataflow value type
 */
public interface BackpressureEmitter<T, U> {
    /**
     * Try entering a critical section, either by immediately acquiring the
     * gate or by incrementing the wip counter.
     *
     * @return true if the caller is the first into the critical section and thus should
     * check if processing is needed.
     */
    boolean enter();

    /**
     * Accept a value into the queue.
     *
     * @param producer the requester of the target value
     * @param value the value to convert and emit
     * @return true if the next processing step needs to be notified
     */
    boolean accept(Subscriber<? super U> producer, T value);

    /**
     * Records the number of elements produced.
     *
     * @param q the produced amount
     */
    long produced(long q);

    /**
     * Leaves the critical section.
     *
     * @param m the amount to remove from the wip counter
     * @return the updated wip counter
     */
    int leave(int m);

    /**
     * Returns the current number of requested elements.
     * @return the current number of requested elements
     */
    long requested();

    /**
     * Returns true if the source has already terminated.
     * @return true if the source has already terminated
     */
    boolean done();

    /**
     * Returns true if the downstream has cancelled the flow.
     * @return true if the downstream has cancelled the flow
     */
    boolean cancelled();

    /**
     * Returns the source error.
     * @return the source error
     */
    Throwable error();
}
