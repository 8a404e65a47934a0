/*
 * Provides one shared IntAcceptor whose accept passes each int straight to
 * StreamSpliterators.i.b._lambda$emptyConsumer$150.
 */
package torrirex;

import java8.util.stream.StreamSpliterators;

public final class EmptyIntConsumer implements IntAcceptor {
    private static final EmptyIntConsumer instance = new EmptyIntConsumer();

    private EmptyIntConsumer() {
    }

    /**
     * Returns the same instance on every call, since the private constructor blocks any other.
     */
    public static IntAcceptor lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(int value) {
        StreamSpliterators.i.b._lambda$emptyConsumer$150(value);
    }
}
