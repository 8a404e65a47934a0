package torrirex;

/**
 * Matches only null. The class passed to nullValue(Class) fixes the generic type only and is never
 * checked.
 */
public class NullMatcher<T> extends wx<T> {

    @Override
    public boolean matches(Object hasObject) {
        return hasObject == null;
    }

    @Override
    public void describeTo(MatchMode description) {
        description.appendText("null");
    }

    @nh3
    public static j96<Object> notNullValue() {
        // notNullValue builds on nullValue through pt4.not.
        return pt4.not(nullValue());
    }

    @nh3
    public static j96<Object> nullValue() {
        return new NullMatcher<Object>();
    }

    @nh3
    public static <T> j96<T> notNullValue(Class<T> type) {
        return pt4.not(nullValue(type));
    }

    @nh3
    public static <T> j96<T> nullValue(Class<T> type) {
        return new NullMatcher<T>();
    }
}
