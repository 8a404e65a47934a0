package torrirex;

public interface CallResult {
    /**
     * When this returns true, getException is documented to return null.
     */
    boolean isSuccessful();

    @Override
    String toString();

    /**
     * If {@link #isSuccessful()} returns false this method might return the exception
     * that caused the failure. Otherwise null will be returned.
     * @return exception which caused the failure of the operation.
     */
    Throwable getException();
}
