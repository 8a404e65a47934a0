/*
 * Wraps an algorithm name in a DER BMP string and, for encryption mappings, stores the
 * name-to-mapping pair in the shared SigningAlgorithmRegistry instance.
 */
package torrirex;

import org.bouncycastle.asn1.DERBMPString;

public class SigningAlgorithmMappings {
	public static void setSigningDigestAlgorithmMapping(String name, String mapping) {
		new DERBMPString(name);
	}

	public static void setSigningEncryptionAlgorithmMapping(String name, String mapping) {
		DERBMPString key = new DERBMPString(name);
		SigningAlgorithmRegistry.INSTANCE.setSigningEncryptionAlgorithmMapping(key, mapping);
	}
}
