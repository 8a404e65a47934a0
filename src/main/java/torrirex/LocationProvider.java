package torrirex;

public interface LocationProvider {

	/**
	 * Callers must handle a null result.
	 */
	@Nullable3
    LocationInfo getLocation();
}
