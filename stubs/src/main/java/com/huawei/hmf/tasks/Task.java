/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 * com.huawei.hmf.tasks.Task, the result of an asynchronous HMS call. The stand-in's tasks have
 * already succeeded: a success listener is called at once with the result, a failure listener
 * never.
 */
package com.huawei.hmf.tasks;

public class Task<TResult> {

    private final TResult result;

    private Task(TResult result) {
        this.result = result;
    }

    /** A task that has succeeded with result. */
    public static <T> Task<T> succeeded(T result) {
        return new Task<>(result);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (listener != null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
