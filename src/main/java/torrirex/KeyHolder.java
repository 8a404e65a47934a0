/*
 * Final class with no members; it holds no state or behavior.
 */
package torrirex;

public final class KeyHolder {
}
