/*
 * Declares a final class with no fields or methods, so it holds nothing and cannot be subclassed.
 */
package torrirex;

public final class ErrorCodes {
}
