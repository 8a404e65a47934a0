package torrirex;

import org.bouncycastle.util.Arrays;

/**
 * Holds a public key and a shared value. The byte array passes through Arrays.clone both when
 * stored and when returned.
 */
public class SharedSecret2
{
	private final AgreementPublicKey publicKey;
	private final byte[] shared;
	
	public SharedSecret2 (AgreementPublicKey publicKey, byte[] shared)
	{
		this.publicKey = publicKey;
		this.shared = Arrays.clone(shared);
	}
	
	public AgreementPublicKey getPublicKey ()
	{
		return publicKey;
	}
	
	public byte[] getSharedValue ()
	{
		return Arrays.clone(shared);
	}
	
}
