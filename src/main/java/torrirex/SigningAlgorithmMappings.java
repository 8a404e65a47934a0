package torrirex;

public class SigningAlgorithmMappings {
	public static void setSigningDigestAlgorithmMapping(String name, String mapping) {
		new BMPString(name);
	}

	public static void setSigningEncryptionAlgorithmMapping(String name, String mapping) {
		// The name is wrapped in a BMPString to serve as the registry key.
		BMPString key = new BMPString(name);
		SigningAlgorithmRegistry.INSTANCE.setSigningEncryptionAlgorithmMapping(key, mapping);
	}
}
