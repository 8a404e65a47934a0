package torrirex;

public interface ConditionalObserver<T> extends Observer5<T> {
	/**
	 * Adds a per-value call that returns a boolean result to Observer5.
	 */
	boolean tryOnNext(T value);
}
