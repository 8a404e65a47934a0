/*
 * Extends CounterBase with an AtomicInteger work-in-progress count that starts at zero.
 */
package torrirex;

import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrentCounter extends CounterBase {

    /** The work-in-progress counter. */
    final AtomicInteger wip = new AtomicInteger();
}
