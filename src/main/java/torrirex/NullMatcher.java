/*
 * Provides Hamcrest matchers that accept only null, plus their negations built with IsNot.
 */
package torrirex;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;
import org.hamcrest.core.IsNot;

public class NullMatcher<T> extends BaseMatcher<T> {

    @Override
    public boolean matches(Object hasObject) {
        // This is a reference check, so only null matches.
        return hasObject == null;
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("null");
    }

    @Factory
    public static Matcher<Object> notNullValue() {
        // notNullValue builds on nullValue through IsNot.not.
        return IsNot.not(nullValue());
    }

    @Factory
    public static Matcher<Object> nullValue() {
        return new NullMatcher<Object>();
    }

    /**
     * The Class argument only fixes the generic type and is never inspected, so typed and untyped
     * factories match identically.
     */
    @Factory
    public static <T> Matcher<T> notNullValue(Class<T> type) {
        return IsNot.not(nullValue(type));
    }

    @Factory
    public static <T> Matcher<T> nullValue(Class<T> type) {
        return new NullMatcher<T>();
    }
}
