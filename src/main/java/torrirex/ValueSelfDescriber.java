package torrirex;

import org.hamcrest.SelfDescribing;
import org.hamcrest.Description;

/**
 * An object that can be described to a given {@link Description}.
 *
 * Generic 'value' can be any type which can be described in the {@link Description}'s
 * description format.
 */
public class ValueSelfDescriber<T> implements SelfDescribing {
    private T value;

    /**
     * Create a new instance of this class with the given value.
     *
     * @param value the value
     */
    public ValueSelfDescriber(T value) {
        this.value = value;
    }

    @Override
    public void describeTo(Description description) {
        // Passes the wrapped value to the description as it is, with no formatting here.
        description.appendValue(value);
    }
}
