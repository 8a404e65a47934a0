/*
 * Declares an empty public class with no fields or methods.
 */
package torrirex;

public class Placeholder4 {
}
