package torrirex;

/**
 * Abstract matcher which describes itself with fixed {@link String}.
 */
public abstract class FixedDescriptionMatcher<T> extends wx<T> {

    private final String fixedDescription;

    /**
     * @param fixedDescription the description to write in {@link #describeTo(kj2)} method.
     * @throws IllegalArgumentException if fixedDescription is <code>null</code>.
     */
    public FixedDescriptionMatcher(final String fixedDescription) {
        // Checked here so that describeTo never has a null to append.
        if (fixedDescription == null) {
            throw new IllegalArgumentException("Description should be non null!");
        }

        this.fixedDescription = fixedDescription;
    }

    /**
     * Final, so subclasses cannot change the text fixed at construction.
     */
    @Override
    public final void describeTo(final kj2 description) {
        description.appendText(fixedDescription);
    }

}
