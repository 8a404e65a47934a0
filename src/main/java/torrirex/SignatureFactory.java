/*
 * Creates java.security.Signature objects by algorithm name, using the first installed provider in
 * preference order that supports it.
 */
package torrirex;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;

/** 通过默认提供者创建签名对象. */
public class SignatureFactory extends BaseSignatureFactory {
	@Override
	public Signature createSignature(String algorithm) throws NoSuchAlgorithmException {
		return Signature.getInstance(algorithm);
	}
}
