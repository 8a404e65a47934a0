/*
 * Declares an empty final class that has no fields, methods or constants.
 */
package torrirex;

public final class FidoConstants
{
}
