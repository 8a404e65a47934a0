package torrirex;

/** The answer of a plain HTTP request made through HttpUtils: the body on success, else a Failure. */
public abstract class HttpCallback<T> {

    public abstract void success(T result);

    public abstract void fail(Failure error);

    /** Why a request failed: the HTTP status (0 when no answer came) and a message. */
    public static class Failure {
        public final int code;
        public final String message;

        public Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
