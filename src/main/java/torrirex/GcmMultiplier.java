/*
 * Multiplies GCM blocks by the hash key H. init must run first to store H as longs, and multiplyH
 * then overwrites each block with its product by H.
 */
package torrirex;

import org.bouncycastle.crypto.modes.gcm.GCMMultiplier;
import org.bouncycastle.crypto.modes.gcm.GCMUtil;

public class GcmMultiplier implements GCMMultiplier {

    private long[] H;

    @Override
    public void init(byte[] h) {
        this.H = GCMUtil.asLongs(h);
    }

    @Override
    public void multiplyH(byte[] block) {
        long[] asLongs = GCMUtil.asLongs(block);
        GCMUtil.multiply(asLongs, this.H);
        GCMUtil.asBytes(asLongs, block);
    }
}
