/*
 * Wraps another OkHttp request body, passing on its content type and length, and reports upload
 * progress by counting bytes as they pass through a ForwardingSink placed in front of the real
 * sink. The listener is optional and is read on each write.
 */
package torrirex;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** A request body that reports how much of it has been written. */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressRequestListener {
        void onRequestProgress(long current, long total, boolean done);
    }

    private final RequestBody requestBody;
    private ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setProgressRequestListener(ProgressRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // When the wrapped body reports -1 for an unknown length, written never equals total and
        // done stays false.
        final long total = contentLength();
        // A new counting sink per writeTo call, so a retried upload counts again from zero.
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted only after the write succeeds, so bytes of a failed write are not
                // reported.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onRequestProgress(written, total, written == total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        // Without this flush, bytes still held in the buffer would neither reach the network sink
        // nor be reported.
        buffered.flush();
    }
}
