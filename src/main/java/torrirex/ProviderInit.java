/*
 * Declares a final class whose static initialize method does nothing.
 */
package torrirex;

public final class ProviderInit
{
	public static void initialize() {
    }
}
