/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package torrirex;

public final class EmptyHolder13 {
}
