/*
 * Adapts a StreamSpliterators.g object into a BoolSupplier. getAsBoolean forwards the stored
 * object to a static helper on that type and returns its boolean result.
 */
package torrirex;

import java8.util.stream.StreamSpliterators;

public final class PartialTraversalInitializer implements BoolSupplier {
	private final StreamSpliterators.g state;

	private PartialTraversalInitializer(StreamSpliterators.g state) {
		this.state = state;
	}

	public static BoolSupplier lambdaFactory$(StreamSpliterators.g state) {
		return new PartialTraversalInitializer(state);
	}

	@Override
	public boolean getAsBoolean() {
		return StreamSpliterators.g._lambda$initPartialTraversalState$145(this.state);
	}
}
