package torrirex;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;

/** Makes the Signature for an algorithm name (SignatureFactory). */
public abstract class BaseSignatureFactory {
    public abstract Signature createSignature(String algorithm) throws NoSuchAlgorithmException;
}
