/*
 * Wraps a StreamSpliterators.h value as a BooleanProvider. Each getAsBoolean call passes the
 * stored value to _lambda$initPartialTraversalState$146 and returns its result, and each
 * lambdaFactory$ call creates a new wrapper.
 */
package torrirex;

import java8.util.stream.StreamSpliterators;

public final class TraversalStateSupplier implements BooleanProvider
{
    private final StreamSpliterators.h state;
    
    private TraversalStateSupplier(final StreamSpliterators.h state) {
        this.state = state;
    }
    
    public static BooleanProvider lambdaFactory$(final StreamSpliterators.h state) {
        return new TraversalStateSupplier(state);
    }
    
    @Override
    public boolean getAsBoolean() {
        return StreamSpliterators.h._lambda$initPartialTraversalState$146(this.state);
    }
}
