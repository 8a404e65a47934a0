/*
 * Final class with no declared members and no behavior.
 */
package torrirex;

public final class ParamHolder {
}
