/*
 * Declares an empty final class that holds no state and no behavior.
 */
package torrirex;

public final class FidoSession
{
}
