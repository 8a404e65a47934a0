/*
 * Final adapter that exposes an h0 as a DoubleSink; each accepted double is passed straight to the
 * wrapped h0.
 */
package torrirex;

import java8.util.stream.h0;

public final class DoubleSinkAdapter implements DoubleSink {
    private final h0 sink;

    private DoubleSinkAdapter(h0 sink) {
        this.sink = sink;
    }

    public static DoubleSink of(h0 sink) {
        return new DoubleSinkAdapter(sink);
    }

    @Override
    public void accept(double x) {
        sink.accept(x);
    }
}
