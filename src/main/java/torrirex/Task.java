package torrirex;

/**
 * An asynchronous task's handle as Continuation receives it (that caller
 * only names the type; no served library offers the task library it comes from).
 */
public abstract class Task<TResult> {
}
