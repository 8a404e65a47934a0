package torrirex;

/**
 * Callback interface for reporting your result to the initiator.
 *
 */
public interface ResultCallback<T> {

	/**
	 * Tell initiator about success.
	 */
	void onSuccess(T value);

	/** Tell initiator about error. */
	void onFailure(Throwable error);

}
