/*
 * Final class with no members, holding no state or behavior.
 */
package torrirex;

public final class ResultHolder {
}
