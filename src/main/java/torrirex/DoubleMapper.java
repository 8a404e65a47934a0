package torrirex;

/**
 * Maps a value to a primitive double, so the result is never boxed.
 */
public interface DoubleMapper<T> {
  /**
   * Applies this function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  double applyAsDouble(T value);
}
