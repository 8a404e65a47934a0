/*
 * Supplies a LocationInfo on demand, and the result is annotated as possibly null.
 */
package torrirex;

import androidx.annotation.Nullable;

public interface LocationProvider {

	@Nullable
    LocationInfo getLocation();
}
