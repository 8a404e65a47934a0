/*
 * Declares an empty final class with only the implicit constructor.
 */
package torrirex;

public final class TorrirexStub {
}
