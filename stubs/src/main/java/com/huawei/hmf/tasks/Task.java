/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 * com.huawei.hmf.tasks.Task, the result of an asynchronous HMS call. The stand-in's tasks are
 * already finished: a listener added to a succeeded task is called at once with the result, one
 * added to a failed task at once with the exception.
 */
package com.huawei.hmf.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that has succeeded with result. */
    public static <T> Task<T> succeeded(T result) {
        return new Task<>(result, null);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (exception == null && listener != null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null && listener != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
