/*
 * Derives a per-user SM4 key by hashing the user id, then encrypts the password with it. The same
 * password gives different hex for different users, but always the same hex for one user.
 */
package torrirex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * The identity center's "SM4" password form: SM4 (ECB, PKCS7 padding) under the first 16 bytes of
 * SHA-256 of the user's id, as lower-case hex.
 */
public final class PasswordEncryptor {
    private PasswordEncryptor() {
    }

    public static String encryptPassword(String userId, String password) {
        try {
            byte[] key = new byte[16];
            // String.valueOf turns a null id into the text "null", which is then hashed like any
            // other id. Only 16 of the 32 digest bytes become the key.
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(String.valueOf(userId).getBytes(StandardCharsets.UTF_8)), 0, key, 0, 16);
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
            cipher.init(true, new KeyParameter(key));
            byte[] in = String.valueOf(password).getBytes(StandardCharsets.UTF_8);
            // Sized for the padding: a 5-byte password gives 16 output bytes (32 hex characters),
            // while a 16-byte one gives 32 because PKCS7 adds a whole block.
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return Hex.toHexString(out, 0, n);
        } catch (Exception e) {
            // Checked crypto exceptions surface as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
