package torrirex;

/**
 * Defines methods for a provider of thread CPU time information, such as can
 * be found in the JDK implementation classes (e.g.
 * {@link java.lang.management.ThreadMXBean ThreadMXBean}).
 */
public interface ThreadCpuTimeProvider {

    /**
     * Tests whether the JVM supports measuring a thread's CPU time.
     *
     * @return Returns true if the JVM supports measuring CPU time.
     */
    public boolean isThreadCpuTimeSupported ();

    /**
     * Gets the CPU time of the thread identified by the supplied thread
     * identifier.
     *
     * @param threadId A thread identifier.
     * @return The CPU time.
     */
    public long getThreadCpuTime (long threadId);
}
