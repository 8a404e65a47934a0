/*
 * Extends CipherBase with two methods that write output into a byte range.
 */
package torrirex;

public interface BlockCipherOutput extends CipherBase {

    int doOutput(byte[] out, int outOff, int outLen);

    int doFinal(byte[] out, int outOff, int outLen);
}
