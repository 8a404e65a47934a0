/*
 * Final class that declares no fields, methods or constructors.
 */
package torrirex;

public final class NullHolder {
}
