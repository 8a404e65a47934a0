/*
 * Declares an empty final class with no members.
 */
package torrirex;

public final class Placeholder3 {
}
