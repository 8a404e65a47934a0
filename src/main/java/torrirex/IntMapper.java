/*
 * Callback that maps an int to a value of type R.
 */
package torrirex;

public interface IntMapper<R> {

    R apply(int value);
}
