/*
 * Defines a no-argument action whose call may throw any exception, including checked ones.
 */
package torrirex;

public interface ThrowingRunnable
{
	public void call() throws Exception;
}
