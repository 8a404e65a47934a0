/*
 * Preconfigures Hutool's Digester for MD5; the second constructor also sets the inherited salt and
 * digest-count fields directly.
 */
package torrirex;

import cn.hutool.crypto.digest.Digester;
import cn.hutool.crypto.digest.DigestAlgorithm;

public class Md5SaltParams extends Digester {
    public Md5SaltParams() {
        super(DigestAlgorithm.MD5);
    }
    public Md5SaltParams(byte[] salt, int digestCount) {
        this();
        this.salt = salt;
        this.digestCount = digestCount;
    }

}
