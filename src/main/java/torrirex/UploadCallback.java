package torrirex;

/** The result of a file upload (DdHttpClient.uploadFile), with its progress on the way. */
public interface UploadCallback<T> extends ResponseCallback<T> {

    /** Bytes sent so far of total; done on the last call. */
    default void onProgressRequest(long current, long total, boolean done) {
    }

    /** The connection timed out or the host could not be found. */
    default void onNetworkLost() {
    }
}
