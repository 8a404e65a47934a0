package torrirex;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * SM4 encryption of a password before it is sent, keyed by the account it belongs to (the first 16
 * bytes of the account's SM3 digest; ECB, PKCS#7 padding; hex out).
 */
public final class Sm4Utils {
    private Sm4Utils() {
    }

    public static String encrypt(String account, String plain) {
        SM3Digest sm3 = new SM3Digest();
        byte[] accountBytes = String.valueOf(account).getBytes(StandardCharsets.UTF_8);
        sm3.update(accountBytes, 0, accountBytes.length);
        byte[] digest = new byte[sm3.getDigestSize()];
        sm3.doFinal(digest, 0);
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);

        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(true, new KeyParameter(key));
        byte[] in = String.valueOf(plain).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        try {
            len += cipher.doFinal(out, len);
        } catch (org.bouncycastle.crypto.InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }
        return Hex.toHexString(out, 0, len);
    }
}
