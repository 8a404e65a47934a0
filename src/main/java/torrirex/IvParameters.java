/*
 * Pairs inner CipherParameters with an IV that is copied out of the caller's array at
 * construction.
 */
package torrirex;

import org.bouncycastle.crypto.CipherParameters;

public class IvParameters implements CipherParameters {
    private byte[] iv;
    private CipherParameters parameters;

    public IvParameters(CipherParameters parameters, byte[] iv) {
        this(parameters, iv, 0, iv.length);
    }

    public byte[] getIV() {
        return iv;
    }

    public CipherParameters getParameters() {
        return parameters;
    }

    /**
     * Copies ivLen bytes starting at ivOff: a 16-byte array with ivOff 4 and ivLen 8 keeps bytes 4
     * to 11. A span outside the array makes arraycopy throw.
     */
    public IvParameters(CipherParameters parameters, byte[] iv, int ivOff, int ivLen) {
        this.iv = new byte[ivLen];
        this.parameters = parameters;
        System.arraycopy(iv, ivOff, this.iv, 0, ivLen);
    }
}
