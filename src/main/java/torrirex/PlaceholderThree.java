/*
 * Declares a final class whose body is empty, holding nothing.
 */
package torrirex;

public final class PlaceholderThree {
}
