/*
 * A Flow that also offers count-based drop and take operations.
 */
package torrirex

import kotlinx.coroutines.flow.Flow

public interface LimitableFlow<T> : Flow<T> {

    public fun drop(n: Int): Flow<T>

    public fun take(n: Int): Flow<T>
}
