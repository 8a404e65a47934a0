/*
 * Holds a seed together with a counter and a usage index. The seed is cloned both when it is
 * stored and when it is returned, so callers cannot change the stored bytes.
 */
package torrirex;

import org.bouncycastle.util.Arrays;

public class SeedState {
    private byte[] seed;

    private int counter;

    private int usageIndex;

    public SeedState(byte[] seed, int counter) {
        // When no usage index is given, -1 is stored.
        this(seed, counter, -1);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash use only the counter and the seed contents, so states that differ
        // only in usageIndex are equal.
        if (!(o instanceof SeedState)) {
            return false;
        }

        SeedState s = (SeedState) o;
        if (s.counter == this.counter) {
            return Arrays.areEqual(this.seed, s.seed);
        }

        return false;
    }

    public int getCounter() {
        return counter;
    }

    public byte[] getSeed() {
        return Arrays.clone(seed);
    }

    public int getUsageIndex() {
        return usageIndex;
    }

    @Override
    public int hashCode() {
        return counter ^ Arrays.hashCode(seed);
    }

    public SeedState(byte[] seed, int counter, int usageIndex) {
        this.seed = Arrays.clone(seed);
        this.counter = counter;
        this.usageIndex = usageIndex;
    }
}
