/*
 * Two-argument function returning a primitive double, so the result is never boxed.
 */
package torrirex;

public interface BiToDoubleFunction<T, U> {

    double applyAsDouble(T value1, U value2);
}
