/*
 * Single-method contract that checks a signature over the given data and returns whether it
 * verifies.
 */
package torrirex;

public interface SignatureVerifier {

    boolean verify(byte[] data, byte[] signature);
}
