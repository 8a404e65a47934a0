/*
 * Step that receives a Task and computes a follow-on result from it; then may throw any Exception.
 */
package torrirex;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
