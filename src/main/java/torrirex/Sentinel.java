/*
 * Declares a final class with no members, carrying no state or behavior.
 */
package torrirex;

public final class Sentinel {
}
