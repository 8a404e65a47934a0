package torrirex;

public interface IsoAlgorithmOids {
	ASN1TagClass iso_encryption_algorithms = new ASN1TagClass("1.0.10118");
	/**
	 * Each entry uses a constant declared above it, so parents must be declared first.
	 */
	ASN1TagClass hash_algorithms = iso_encryption_algorithms.branch("3.0");
	ASN1TagClass ripemd160 = hash_algorithms.branch("49");
	ASN1TagClass ripemd128 = hash_algorithms.branch("50");
	ASN1TagClass whirlpool = hash_algorithms.branch("55");

	ASN1TagClass is18033_2 = new ASN1TagClass("1.0.18033.2");
	ASN1TagClass id_ac_generic_hybrid = is18033_2.branch("1.2");
	ASN1TagClass id_kem_rsa = is18033_2.branch("2.4");
}
