package torrirex;

import io.reactivex.FlowableSubscriber;

public interface ConditionalObserver<T> extends FlowableSubscriber<T> {
	/**
	 * Adds a per-value call that returns a boolean result to FlowableSubscriber.
	 */
	boolean tryOnNext(T value);
}
