/*
 * Final class with only a private constructor, so no outside code can instantiate it.
 */
package torrirex;

public final class ReservedG8
{
    private ReservedG8()
    {
    }
}
