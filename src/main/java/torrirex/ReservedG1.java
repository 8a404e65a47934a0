/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package torrirex;

public final class ReservedG1
{
}
