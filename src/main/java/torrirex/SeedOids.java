package torrirex;

public interface SeedOids {
	/**
	 * Dotted object identifier strings; id_mod_cms_seed sits under a different root than the rest.
	 */
	ASN1TagClass id_seedCBC = new ASN1TagClass("1.2.410.200004.1.4");
	ASN1TagClass id_seedMAC = new ASN1TagClass("1.2.410.200004.1.7");
	ASN1TagClass pbeWithSHA1AndSEED_CBC = new ASN1TagClass("1.2.410.200004.1.15");
	ASN1TagClass id_npki_app_cmsSeed_wrap = new ASN1TagClass("1.2.410.200004.7.1.1.1");

	ASN1TagClass id_mod_cms_seed = new ASN1TagClass("1.2.840.113549.1.9.16.0.24");

}
