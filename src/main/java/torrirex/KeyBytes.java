/*
 * Extracts raw key bytes from an AlgorithmRepresentation and rejects any type other than Key or
 * byte array with IllegalArgumentException.
 */
package torrirex;

import java.security.Key;

public class KeyBytes {
    public static byte[] getKeyBytes(AlgorithmRepresentation key) {
        if (key.getRepresentation() instanceof Key) {
            return ((Key) key.getRepresentation()).getEncoded();
        } else if (key.getRepresentation() instanceof byte[]) {
            // The same array is returned without copying, so caller changes reach the
            // representation.
            return (byte[]) key.getRepresentation();
        } else {
            throw new IllegalArgumentException("unknown generic key type");
        }
    }
}
