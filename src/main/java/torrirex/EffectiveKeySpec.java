/*
 * Adds an effective key length in bits to a BouncyCastle KeyParameter.
 */
package torrirex;

import org.bouncycastle.crypto.params.KeyParameter;

public class EffectiveKeySpec extends KeyParameter {
    private int bits;

    public EffectiveKeySpec(byte[] key) {
        // Counts 8 bits per byte, capped at 1024: a 16-byte key gives 128, a 200-byte key gives
        // 1024.
        this(key, key.length > 128 ? 1024 : key.length * 8);
    }

    public int getEffectiveKeyBits() {
        return this.bits;
    }

    public EffectiveKeySpec(byte[] key, int bits) {
        super(key);
        this.bits = bits;
    }
}
