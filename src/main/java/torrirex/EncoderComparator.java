/*
 * Orders objects by their encoded forms from a Commons Codec StringEncoder rather than by the
 * objects themselves: compare encodes both arguments and delegates to compareTo on the encoded
 * results.
 */
package torrirex;

import org.apache.commons.codec.StringEncoder;
import java.util.Comparator;

import org.apache.commons.codec.EncoderException;

public class EncoderComparator implements Comparator {
    private final StringEncoder stringEncoder;

    @Deprecated
    public EncoderComparator() {
        this.stringEncoder = null;
    }

    public EncoderComparator(StringEncoder stringEncoder) {
        this.stringEncoder = stringEncoder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int compareCode = 0;
        try {
            Comparable char1 = (Comparable) this.stringEncoder.encode(o1);
            Comparable char2 = (Comparable) this.stringEncoder.encode(o2);
            compareCode = char1.compareTo(char2);
        } catch (EncoderException e) {
            // ignored
        }
        // An EncoderException leaves the result at 0, so inputs that fail to encode sort as equal.
        return compareCode;
    }
}
