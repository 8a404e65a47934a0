/*
 * Final class with no members and therefore no state.
 */
package torrirex;

public final class StateHolder {
}
