/*
 * Declares a single-method test on one value that returns true or false.
 */
package torrirex;

public interface ValuePredicate<T> {
    boolean test(T val);
}
