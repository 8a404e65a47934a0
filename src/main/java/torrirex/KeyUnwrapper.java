package torrirex;

import org.bouncycastle.operator.OperatorException;

/**
 * Unwraps an encrypted key. Implementations report failure as OperatorException.
 */
public interface KeyUnwrapper {
    AlgorithmRepresentation generateUnwrappedKey(AlgorithmIdentifier2 encryptionAlgorithm, byte[] encryptedKey) throws OperatorException;

    AlgorithmIdentifier2 getAlgorithmIdentifier();
}
