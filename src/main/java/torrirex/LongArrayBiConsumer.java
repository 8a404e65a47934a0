/*
 * Holds one shared Accumulator that casts both arguments to long arrays and passes them to
 * n._lambda$average$92. lambdaFactory$ always returns that single instance.
 */
package torrirex;

import java8.util.stream.n;

public final class LongArrayBiConsumer implements Accumulator
{
    private static final LongArrayBiConsumer instance = new LongArrayBiConsumer();
    
    private LongArrayBiConsumer() {
    }
    
    public static Accumulator lambdaFactory$() {
        return LongArrayBiConsumer.instance;
    }
    
    @Override
    public void accept(final Object t, final Object u) {
        n._lambda$average$92((long[])t, (long[])u);
    }
}
