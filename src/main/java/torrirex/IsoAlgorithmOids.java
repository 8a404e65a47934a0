/*
 * ASN.1 object identifiers for ISO algorithm arcs, each derived from one of two root identifiers.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface IsoAlgorithmOids {
	ASN1ObjectIdentifier iso_encryption_algorithms = new ASN1ObjectIdentifier("1.0.10118");
	/**
	 * branch appends to the parent arc, so this is 1.0.10118.3.0 and ripemd160 becomes
	 * 1.0.10118.3.0.49.
	 */
	ASN1ObjectIdentifier hash_algorithms = iso_encryption_algorithms.branch("3.0");
	ASN1ObjectIdentifier ripemd160 = hash_algorithms.branch("49");
	ASN1ObjectIdentifier ripemd128 = hash_algorithms.branch("50");
	ASN1ObjectIdentifier whirlpool = hash_algorithms.branch("55");

	ASN1ObjectIdentifier is18033_2 = new ASN1ObjectIdentifier("1.0.18033.2");
	ASN1ObjectIdentifier id_ac_generic_hybrid = is18033_2.branch("1.2");
	ASN1ObjectIdentifier id_kem_rsa = is18033_2.branch("2.4");
}
