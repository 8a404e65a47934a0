/*
 * Wraps an h0 target as a DoubleSink and forwards each accepted double straight to it; because the
 * constructor is private, lambdaFactory$ is the only way to create one.
 */
package torrirex;

public final class DoubleConsumerAdapter implements DoubleSink {
    private final java8.util.stream.h0 target;

    private DoubleConsumerAdapter(java8.util.stream.h0 target) {
        this.target = target;
    }

    public static DoubleSink lambdaFactory$(java8.util.stream.h0 target) {
        return new DoubleConsumerAdapter(target);
    }

    @Override
    public void accept(double d) {
        target.accept(d);
    }
}
