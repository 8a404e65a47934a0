package torrirex;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ProgressListener {
    /**
     * This method is invoked to notifiy the progress update.
     *
     * @param progress the current progress
     */
    void progress(int progress);
}
