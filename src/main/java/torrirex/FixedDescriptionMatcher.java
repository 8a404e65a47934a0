package torrirex;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;

/**
 * Abstract matcher which describes itself with fixed {@link String}.
 */
public abstract class FixedDescriptionMatcher<T> extends BaseMatcher<T> {

    private final String fixedDescription;

    /**
     * @param fixedDescription the description to write in {@link #describeTo(Description)} method.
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
    public final void describeTo(final Description description) {
        description.appendText(fixedDescription);
    }

}
