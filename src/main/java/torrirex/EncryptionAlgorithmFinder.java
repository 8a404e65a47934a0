/*
 * Declares one lookup from a Bouncy Castle AlgorithmIdentifier to an encryption one.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public interface EncryptionAlgorithmFinder
{
    AlgorithmIdentifier findEncryptionAlgorithm(AlgorithmIdentifier algorithm);
}
