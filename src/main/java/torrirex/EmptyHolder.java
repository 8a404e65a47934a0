/*
 * A final class with no fields or methods; it holds no state.
 */
package torrirex;

public final class EmptyHolder {
}
