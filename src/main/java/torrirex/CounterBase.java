package torrirex;

/** Supertype of ConcurrentCounter; it adds no state. */
public class CounterBase {
}
