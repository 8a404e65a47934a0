/*
 * Contract for turning encrypted key bytes into an unwrapped key, and for reporting the unwrapping
 * algorithm's identifier.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.OperatorException;

public interface KeyUnwrapper {
    AlgorithmRepresentation generateUnwrappedKey(AlgorithmIdentifier encryptionAlgorithm, byte[] encryptedKey) throws OperatorException;

    AlgorithmIdentifier getAlgorithmIdentifier();
}
