/*
 * Raises a GCM field element to an integer power by square-and-multiply, using a cache of repeated
 * squares. init stores the base as the first cache entry, and ensureAvailable grows the cache on
 * demand, so init must run before exponentiateX. Calling init again with an equal element keeps
 * the cache, and a different element starts a new one.
 */
package torrirex;

import org.bouncycastle.crypto.modes.gcm.GCMExponentiator;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.modes.gcm.GCMUtil;
import java.util.Vector;

public class SquaringExponentiator
    implements GCMExponentiator
{
    /**
     * Entry i holds x raised to 2^i.
     */
    private Vector lookupPowX2;

    private void ensureAvailable(int k)
    {
        int cs = lookupPowX2.size();
        if (cs <= k)
        {
            long[] x = (long[])lookupPowX2.elementAt(cs - 1);
            do
            {
                // Each entry is cloned before it is squared in place, so earlier entries stay
                // unchanged.
                x = Arrays.clone(x);
                GCMUtil.square(x, x);
                lookupPowX2.addElement(x);
            }
            while (++cs <= k);
        }
    }

    @Override
    public void exponentiateX(long pow, byte[] output)
    {
        long[] y = GCMUtil.oneAsLongs();
        int bit = 0;
        // For pow = 5 (binary 101), one is multiplied by entries 0 and 2, giving x^5; a pow of
        // zero or below leaves the result at one.
        while (pow > 0)
        {
            if ((pow & 1) != 0)
            {
                ensureAvailable(bit);
                GCMUtil.multiply(y, (long[])lookupPowX2
                    .elementAt(bit));
            }
            ++bit;
            pow >>>= 1;
        }
        GCMUtil.asBytes(y, output);
    }

    @Override
    public void init(byte[] x)
    {
        long[] x0 = GCMUtil.asLongs(x);

        if (lookupPowX2 != null && Arrays.areEqual(x0, (long[])lookupPowX2.
            elementAt(0)))
        {
            return;
        }

        lookupPowX2 = new Vector(8);
        lookupPowX2.addElement(x0);
    }
}
