package torrirex;

/**
 * An object that can be described to a given {@link MatchMode}.
 *
 * Generic 'value' can be any type which can be described in the {@link MatchMode}'s
 * description format.
 */
public class ValueSelfDescriber<T> implements Describable {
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
    public void describeTo(MatchMode description) {
        // Passes the wrapped value to the description as it is, with no formatting here.
        description.appendValue(value);
    }
}
