/*
 * Holds one process-wide map from BMP-string algorithm names to mapping strings, filled through
 * setSigningEncryptionAlgorithmMapping.
 */
package torrirex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.DERBMPString;

/** Encryption-algorithm names registered for signing (SigningAlgorithmMappings). */
public final class SigningAlgorithmRegistry {
    public static final SigningAlgorithmRegistry INSTANCE = new SigningAlgorithmRegistry();

    private final Map<DERBMPString, String> encryptionAlgorithms = new ConcurrentHashMap<>();

    private SigningAlgorithmRegistry() {
    }

    public void setSigningEncryptionAlgorithmMapping(DERBMPString name, String mapping) {
        // A later call for the same name replaces the earlier mapping; ConcurrentHashMap throws
        // NullPointerException on a null name or mapping.
        encryptionAlgorithms.put(name, mapping);
    }
}
