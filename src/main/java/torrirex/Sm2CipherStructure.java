package torrirex;

import java.math.BigInteger;

/** An SM2 cipher text taken apart: C1's coordinates, C3 (the hash) and C2 (the cipher). */
public class Sm2CipherStructure {
    private final BigInteger x;
    private final BigInteger y;
    private final byte[] hash;
    private final byte[] cipherText;

    public Sm2CipherStructure(BigInteger x, BigInteger y, byte[] hash, byte[] cipherText) {
        this.x = x;
        this.y = y;
        this.hash = hash;
        this.cipherText = cipherText;
    }
}
