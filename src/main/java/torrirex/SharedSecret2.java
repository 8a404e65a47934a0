package torrirex;

/**
 * Holds a public key and a shared value. The byte array passes through ByteArrays.clone both when
 * stored and when returned.
 */
public class SharedSecret2
{
	private final AgreementPublicKey publicKey;
	private final byte[] shared;
	
	public SharedSecret2 (AgreementPublicKey publicKey, byte[] shared)
	{
		this.publicKey = publicKey;
		this.shared = ByteArrays.clone(shared);
	}
	
	public AgreementPublicKey getPublicKey ()
	{
		return publicKey;
	}
	
	public byte[] getSharedValue ()
	{
		return ByteArrays.clone(shared);
	}
	
}
