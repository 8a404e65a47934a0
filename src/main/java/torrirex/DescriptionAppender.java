/*
 * A Hamcrest description that writes each appended character or string to a wrapped Appendable, by
 * default a new StringBuilder, so toString yields the text built so far. The static helpers render
 * any SelfDescribing object to a String in one call.
 */
package torrirex;

import org.hamcrest.BaseDescription;
import org.hamcrest.SelfDescribing;
import java.io.IOException;

public class DescriptionAppender extends BaseDescription {

    private final Appendable out;

    public DescriptionAppender(Appendable out) {
        this.out = out;
    }

    public DescriptionAppender() {
        this(new StringBuilder());
    }

    @Override
    public void append(char c) {
        try {
            this.out.append(c);
        } catch (IOException ioe) {
            // Appendable.append declares the checked IOException, which the overridden append
            // cannot throw, so it is wrapped in an unchecked exception.
            throw new RuntimeException("Could not write description", ioe);
        }
    }

    @Override
    public void append(String s) {
        try {
            this.out.append(s);
        } catch (IOException ioe) {
            throw new RuntimeException("Could not write description", ioe);
        }
    }

    public static String asString(SelfDescribing d) {
        return DescriptionAppender.toString(d);
    }

    public static String toString(SelfDescribing d) {
        return new DescriptionAppender().appendDescriptionOf(d).toString();
    }

    @Override
    public String toString() {
        // With the default StringBuilder this is the full accumulated description; for other
        // Appendables it is whatever their own toString returns.
        return this.out.toString();
    }
}
