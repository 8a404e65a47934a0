/*
 * Empty final class with no members, state or behavior.
 */
package torrirex;

public final class Placeholder7 {
}
