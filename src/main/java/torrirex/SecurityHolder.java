/*
 * Final class with no declared members, holding no state or behavior.
 */
package torrirex;

public final class SecurityHolder {
}
